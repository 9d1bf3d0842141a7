/*
 * Handles account-state system notices: parseData reads a "type" and a "msgBody" from the JSON and
 * forwards msgBody to the matching callback on the listener held by AbnirmityListenerImp, so the
 * message acts as a trigger rather than as displayable content. MessageReceiver builds it for a
 * group system element that is not valid JSON.
 */
package com.example.basebean.msg.system;

import com.example.basebean.AbnirmityListenerImp;
import com.example.basebean.UserInfoBean;
import com.example.basebean.bean.im.BaseIMMiddleBean;
import com.example.basebean.bean.im.msg.BaseGroupSystemMessage;

import org.json.JSONObject;

/**
 * 置顶群消息
 **/
public class SessionSystemMsg extends BaseGroupSystemMessage {
    public SessionSystemMsg(BaseIMMiddleBean imMiddleBean) {
        super(imMiddleBean);
    }

    public SessionSystemMsg(int userAction) {
        super(userAction);
    }

    @Override
    protected void parseData(JSONObject valueData) {
        UserInfoBean.INSTANCE.getUId();
        try {
            String type = valueData.optString("type");
            String msgBody = valueData.optString("msgBody");
            // An unknown type, including the empty string from a missing key, matches no case and
            // does nothing; each case skips its callback when no listener is registered.
            switch (type) {
                case "normal_UPLOG": //顶号
                    if(AbnirmityListenerImp.INSTANCE.getAbnormityListener() != null)
                        AbnirmityListenerImp.INSTANCE.getAbnormityListener().normalUPLOG(msgBody);
                    break;
                case "normal_waplogin": //登录异常
                    if(AbnirmityListenerImp.INSTANCE.getAbnormityListener() != null)
                        AbnirmityListenerImp.INSTANCE.getAbnormityListener().normalWaplogin(msgBody);
                    break;
                case "normal_forceOffline": //封号
                    if(AbnirmityListenerImp.INSTANCE.getAbnormityListener() != null)
                        AbnirmityListenerImp.INSTANCE.getAbnormityListener().forbid(msgBody);
                    break;
                case "normal_organizeWelfare": //弹窗公告
                    if(AbnirmityListenerImp.INSTANCE.getAbnormityListener() != null)
                        AbnirmityListenerImp.INSTANCE.getAbnormityListener().normalOrganizeWelfare(msgBody);
                    break;
            }
        } catch (Exception e) {
        }

    }

    @Override
    public String getConvShowContent() {
        // Returning null means this message supplies no conversation preview text.
        return null;
    }


}
