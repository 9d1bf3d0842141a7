/*
 * Reports that a guild invitation was accepted, carrying a user id, a name and a group id. Packing
 * writes all three under keys of the same names, while parsing restores only name. getShowTips
 * reuses the preview text.
 */
package com.example.basebean.msg.custom;

import com.example.basebean.bean.im.BaseIMMiddleBean;
import com.example.basebean.bean.im.msg.BaseCustomMessage;

import org.json.JSONException;
import org.json.JSONObject;

public class GuildInviteAcceptMessage extends BaseCustomMessage {

    public int userId;
    public String name;
    public String groupId;

    public GuildInviteAcceptMessage(BaseIMMiddleBean message) {
        super(message);
    }

    public GuildInviteAcceptMessage(int userId, String name, String groupId) {
        // Outgoing acceptances pass the fixed value 62 to the base class and store the three
        // values as given.
        super(62);
        this.userId = userId;
        this.name = name;
        this.groupId = groupId;
    }

    @Override
    protected void parseData(JSONObject valueData) {
        name = valueData.optString("name");
    }

    @Override
    protected JSONObject packValueJson(JSONObject valueObj) throws JSONException {
        valueObj.put("userId", userId);
        valueObj.put("name", name);
        valueObj.put("groupId", groupId);
        return valueObj;
    }

    @Override
    public String getConvShowContent() {
        if (isSelf()) {
            return "我同意加入当前公会";
        }
        return "对方已同意邀请";
    }

    @Override
    public CharSequence getShowTips() {
        return getConvShowContent();
    }
}
