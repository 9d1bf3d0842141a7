/*
 * Guild application notice with no payload: parsing reads nothing, and packing returns the given
 * object unchanged. The preview is a fixed sentence telling the receiver that an application to
 * their guild has arrived.
 */
package com.example.basebean.msg.custom;

import com.example.basebean.bean.im.BaseIMMiddleBean;
import com.example.basebean.bean.im.msg.BaseCustomMessage;

import org.json.JSONException;
import org.json.JSONObject;

public class GuildApplyMessage extends BaseCustomMessage {
    public GuildApplyMessage(BaseIMMiddleBean message) {
        super(message);
    }

    public GuildApplyMessage() {
        // Outgoing applications pass the fixed value 63 to the base class.
        super(63);
    }

    @Override
    protected void parseData(JSONObject valueData) {

    }

    @Override
    protected JSONObject packValueJson(JSONObject valueObj) throws JSONException {
        return valueObj;
    }

    @Override
    public String getConvShowContent() {
        return "我申请了您的公会，请您查收！";
    }
}
