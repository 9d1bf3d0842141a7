/*
 * Reports a declined guild invitation with no payload: parsing reads nothing, and packing returns
 * the given object unchanged. getShowTips reuses the preview, which isSelf() switches between "you
 * declined to join this guild" for the sender and "the other party declined the invitation"
 * otherwise.
 */
package com.example.basebean.msg.custom;

import com.example.basebean.bean.im.BaseIMMiddleBean;
import com.example.basebean.bean.im.msg.BaseCustomMessage;

import org.json.JSONException;
import org.json.JSONObject;

public class GuildInviteRefuseMessage extends BaseCustomMessage {
    public GuildInviteRefuseMessage(BaseIMMiddleBean message) {
        super(message);
    }

    public GuildInviteRefuseMessage() {
        super(59);
    }

    @Override
    public CharSequence getShowTips() {
        return getConvShowContent();
    }

    @Override
    public String getConvShowContent() {
        if (isSelf()) {
            return "您拒绝加入当前公会";
        }
        return "对方已拒绝邀请";
    }

    @Override
    protected JSONObject packValueJson(JSONObject valueObj) throws JSONException {
        return valueObj;
    }

    @Override
    protected void parseData(JSONObject valueData) {
    }
}
