/*
 * Custom message with no payload: parseData ignores its input, packValueJson returns null instead
 * of a JSON object, and the conversation preview is empty. The int constructor passes its value
 * through to the base class unchanged.
 */
package com.example.basebean.msg.custom;

import com.example.basebean.bean.im.BaseIMMiddleBean;
import com.example.basebean.bean.im.msg.BaseCustomMessage;

import org.json.JSONException;
import org.json.JSONObject;

public class FollowMomentMsg extends BaseCustomMessage {
    public FollowMomentMsg(BaseIMMiddleBean message) {
        super(message);
    }

    public FollowMomentMsg(int userAction) {
        super(userAction);
    }

    @Override
    protected void parseData(JSONObject valueData) {

    }

    @Override
    protected JSONObject packValueJson(JSONObject valueobj) throws JSONException {
        return null;
    }

    @Override
    public String getConvShowContent() {
        return "";
    }
}
