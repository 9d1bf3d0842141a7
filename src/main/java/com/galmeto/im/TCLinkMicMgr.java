/*
 * Singleton that sends link-mic signals through the IM message operator and hands received link
 * messages back to it. Requests use action code 10001 with an empty body, while join and exit
 * notices use 10004 and 10005 with a one-field JSON body. setLinkMicListener both stores the state
 * listener and adds or removes this instance from IMMiddleInterface, so receiveLinkMsg is only
 * called while a listener is set.
 */
package com.galmeto.im;

import com.example.basebean.bean.im.BaseIMMElem;
import com.example.basebean.bean.im.msg.IMMessage;
import com.im.libim.IMManagerUser;
import com.im.libim.IMMiddleInterface;
import com.im.libim.iminterface.IMLinkMicInterface;
import com.im.libim.iminterface.IMLinkMicStateListener;

import org.json.JSONObject;

public class TCLinkMicMgr implements IMLinkMicInterface {
	/***getInstance***/
	private static  TCLinkMicMgr tcLinkMicMgr = new TCLinkMicMgr();
	public static TCLinkMicMgr getInstance()
	{
		return tcLinkMicMgr;
	}


	private IMLinkMicStateListener mLinkMicListener;

	public void setLinkMicListener(IMLinkMicStateListener listener) {
		// A null listener both clears the field and unregisters this instance; any other value
		// replaces the field and registers it.
		if (listener == null) {
			this.mLinkMicListener = null;
			IMMiddleInterface.Companion.removeLinkMicListener(this);
		} else {
			this.mLinkMicListener = listener;
			IMMiddleInterface.Companion.addLinkMicListener(this);
		}
	}

	private TCLinkMicMgr() {}

	public void sendLinkMicRequest(String strToUserId) {
		IMManagerUser.INSTANCE.getIMMessageOperator().sendLinkMicRequest(strToUserId, 10001, "");
	}

	public void sendMemberJoinNotify(String strToUserId, String strJoinerID) {
		try {
			JSONObject member = new JSONObject();
			// The body is {"joinerID": strJoinerID}. A JSON failure is caught and nothing is sent.
			member.put("joinerID", strJoinerID);
			IMManagerUser.INSTANCE.getIMMessageOperator().sendLinkMicRequest(strToUserId, 10004, member.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void sendMemberExitNotify(String strToUserId, String strExiterID) {
		try {
			JSONObject member = new JSONObject();
			member.put("exiterID", strExiterID);
			IMManagerUser.INSTANCE.getIMMessageOperator().sendLinkMicRequest(strToUserId, 10005, member.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void receiveLinkMsg(IMMessage<BaseIMMElem> imMessage) {
		// Link messages sent by the logged-in user are ignored.
		if (imMessage.getSender().equals(IMManagerUser.INSTANCE.getUserinfoProvider().getUid())) {
			return;
		}
		// Decoding and dispatch happen in the operator, which receives the currently stored
		// listener.
		IMManagerUser.INSTANCE.getIMMessageOperator().linkMic(imMessage, mLinkMicListener);
	}
}
