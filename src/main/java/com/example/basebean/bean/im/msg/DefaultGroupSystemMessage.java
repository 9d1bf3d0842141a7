/*
 * Concrete group system message that accepts either payload form but discards the parsed data,
 * keeping only the user action and group id read by its base class, and shows empty conversation
 * text.
 */
package com.example.basebean.bean.im.msg;

import com.example.basebean.bean.im.BaseIMMiddleBean;
import com.example.basebean.bean.im.UserAction;

import org.json.JSONObject;

public class DefaultGroupSystemMessage extends BaseGroupSystemMessage {

    public DefaultGroupSystemMessage(BaseIMMiddleBean message) {
        super(message);
    }

    public DefaultGroupSystemMessage(@UserAction int userAction) {
        super(userAction);
    }

    @Override
    protected void parseData(JSONObject data) {

    }

    @Override
    public String getConvShowContent() {
        return "";
    }
}
