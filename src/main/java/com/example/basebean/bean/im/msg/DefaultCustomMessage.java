/*
 * Concrete custom message that ignores the value payload on receipt, sends none, and shows empty
 * text in the conversation list.
 */
package com.example.basebean.bean.im.msg;

import com.example.basebean.bean.im.BaseIMMiddleBean;

import org.json.JSONException;
import org.json.JSONObject;

public class DefaultCustomMessage extends BaseCustomMessage {

    public DefaultCustomMessage(BaseIMMiddleBean message) {
        super(message);
    }

    public DefaultCustomMessage(int userAction) {
        super(userAction);
    }

    @Override
    protected void parseData(JSONObject data) {
    }

    @Override
    protected JSONObject packValueJson(JSONObject obj) throws JSONException {
        return null;
    }

    @Override
    public String getConvShowContent() {
        return "";
    }
}
