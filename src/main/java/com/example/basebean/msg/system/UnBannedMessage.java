/*
 * Represents the unban notice built for userAction 4000; forbidden_uid is read from the JSON, but
 * the shown text is a fixed unban tip whatever its value.
 */
package com.example.basebean.msg.system;

import com.example.basebean.bean.im.BaseIMMiddleBean;
import com.example.basebean.bean.im.msg.BaseGroupSystemMessage;

import org.json.JSONObject;

public class UnBannedMessage extends BaseGroupSystemMessage {

    public UnBannedMessage(BaseIMMiddleBean imMiddleBean) {
        super(imMiddleBean);
    }

    public UnBannedMessage( ) {
        super(4000);
    }

    public int forbidden_uid;

    @Override
    protected void parseData(JSONObject valueData) {
        forbidden_uid = valueData.optInt("forbidden_uid");
    }

    @Override
    public CharSequence getShowTips() {
        return getConvShowContent();
    }

    @Override
    public String getConvShowContent() {
        return "您已被解禁";
    }
}
