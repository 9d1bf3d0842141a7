/*
 * Wraps an InviteModel as a guild invitation. Parsing hands the whole value object's JSON text to
 * JsonUtil to build the model. Packing serializes the model with JsonUtil, reads it back as a Map
 * and wraps that in a new JSONObject, so the valueObj passed in is not used. The preview is the
 * fixed tag "[公会邀请]".
 */
package com.example.basebean.msg.custom;

import com.example.basebean.bean.InviteModel;
import com.example.basebean.bean.im.BaseIMMiddleBean;
import com.example.basebean.bean.im.msg.BaseCustomMessage;
import com.quararen.json.JsonUtil;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class GuildInviteMessage extends BaseCustomMessage {


    public InviteModel inviteModel;

    public GuildInviteMessage(BaseIMMiddleBean message) {
        super(message);
    }

    public GuildInviteMessage(InviteModel inviteModel) {
        // Outgoing invitations pass the fixed value 58 to the base class.
        super(58);
        this.inviteModel = inviteModel;
    }

    @Override
    protected void parseData(JSONObject valueData) {
        inviteModel = JsonUtil.fromJson(valueData.toString(), InviteModel.class);
    }

    @Override
    protected JSONObject packValueJson(JSONObject valueObj) throws JSONException {
        Map map = JsonUtil.fromJson(JsonUtil.toJson(inviteModel), Map.class);
        return new JSONObject(map);
    }

    @Override
    public String getConvShowContent() {
        return "[公会邀请]";
    }
}
