/*
 * Announces that a user was removed from a guild. groupId, name and userId, all strings, are
 * written to and read from JSON keys of the same names. Both the tip and the preview show the name
 * followed by "has been asked to leave this guild".
 */
package com.example.basebean.msg.custom;

import com.example.basebean.bean.im.BaseIMMiddleBean;
import com.example.basebean.bean.im.msg.BaseCustomMessage;

import org.json.JSONException;
import org.json.JSONObject;

public class GuildLeaveMessage extends BaseCustomMessage {

    public String groupId;
    public String name;
    public String userId;

    public GuildLeaveMessage(BaseIMMiddleBean message) {
        super(message);
    }

    public GuildLeaveMessage(String uid, String name, String groupId) {
        // Outgoing removals pass the fixed value 64 to the base class; the uid argument is stored
        // as userId.
        super(64);
        userId = uid;
        this.name = name;
        this.groupId = groupId;
    }

    @Override
    protected void parseData(JSONObject valueData) {
        groupId = valueData.optString("groupId");
        name = valueData.optString("name");
        userId = valueData.optString("userId");

    }

    @Override
    protected JSONObject packValueJson(JSONObject valueObj) throws JSONException {
        valueObj.put("groupId", groupId);
        valueObj.put("name", name);
        valueObj.put("userId", userId);
        return valueObj;
    }

    @Override
    public String getConvShowContent() {
        return String.format("%s已被请离本公会", name);
    }

    @Override
    public CharSequence getShowTips() {
        return getConvShowContent();
    }
}
