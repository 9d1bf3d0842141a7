/*
 * Represents the group system notice for an opened red envelope (userAction 3000 in
 * MessageReceiver) and turns its parsed sender and grabber fields into a one-line tip whose
 * wording depends on whether the current user was the sender.
 */
package com.example.basebean.msg.system;

import com.example.basebean.UserInfoBean;
import com.example.basebean.bean.im.BaseIMMiddleBean;
import com.example.basebean.bean.im.msg.BaseGroupSystemMessage;

import org.json.JSONObject;

/*
 * 拆红包系统消息
 */
public class OpenRedEnvelopesMessage extends BaseGroupSystemMessage {

    public OpenRedEnvelopesMessage(BaseIMMiddleBean imMiddleBean) {
        super(imMiddleBean);
    }

    public OpenRedEnvelopesMessage() {
        super(3000);
    }

    public int geter_id;
    public String geter_nickname;
    public int sender_id;
    public String sender_nickname;

    @Override
    protected void parseData(JSONObject valueData) {
        // A missing key yields 0 or an empty string here rather than an exception.
        geter_id = valueData.optInt("geter_id");
        geter_nickname = valueData.optString("geter_nickname");
        sender_id = valueData.optInt("sender_id");
        sender_nickname = valueData.optString("sender_nickname");
    }

    @Override
    public CharSequence getShowTips() {
        return getConvShowContent();
    }

    @Override
    public String getConvShowContent() {
        return getOpenRedEnvelopesTips(this);
    }

    /**
     * 获取 抢红包 操作的 消息文案
     */
    public static String getOpenRedEnvelopesTips(OpenRedEnvelopesMessage msgOpenRedEnvelopes) {
        if(msgOpenRedEnvelopes == null)
            return "";

        // Compares sender_id as a decimal string with the current user's id: if sender_id is 42
        // and getUId() gives "42", the grabber's nickname is shown taking your envelope; otherwise
        // the sender's nickname is shown as the one whose envelope you took.
        return (msgOpenRedEnvelopes.sender_id + "").equals(UserInfoBean.INSTANCE.getUId()) ?
                String.format("%s抢了你的红包", msgOpenRedEnvelopes.geter_nickname) :
                String.format("你抢了%s发的红包", msgOpenRedEnvelopes.sender_nickname);

    }
}
