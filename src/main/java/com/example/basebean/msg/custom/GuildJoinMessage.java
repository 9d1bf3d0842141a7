/*
 * Announces that a user joined a guild. Parsing reads groupId, name and userId, and packing
 * returns the given object without adding them. The tip text quotes the name and colours it, while
 * the conversation preview is plain text.
 */
package com.example.basebean.msg.custom;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import androidx.core.content.ContextCompat;

import com.example.basebean.bean.im.BaseIMMiddleBean;
import com.example.basebean.bean.im.msg.BaseCustomMessage;
import com.quararen.ut.AppCache;
import com.quararen.ut.StrUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class GuildJoinMessage extends BaseCustomMessage {
    public String groupId;
    public String name;
    /**
     * Static, so the colour is looked up from AppCache's context once, when the class is first
     * loaded, rather than once per message.
     */
    private static int enterColor = ContextCompat.getColor(AppCache.getContext(), com.example.basebean.R.color.color_ff4444);

    public int userId;

    public GuildJoinMessage(BaseIMMiddleBean message) {
        super(message);
    }

    public GuildJoinMessage() {
        // Passes the fixed value 62, the same value GuildInviteAcceptMessage passes for outgoing
        // messages.
        super(62);
    }

    @Override
    protected void parseData(JSONObject valueData) {
        groupId = valueData.optString("groupId");
        name = valueData.optString("name");
        userId = valueData.optInt("userId");
    }

    @Override
    protected JSONObject packValueJson(JSONObject valueObj) throws JSONException {
        return valueObj;
    }

    @Override
    public CharSequence getShowTips() {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(String.format("\"%s\" 加入了公会", name));
        int length = StrUtil.stringNotNull(name).length();
        // The span starts at 1 to skip the opening quote and covers the name's length. For the
        // name "Amy" the text is "Amy" 加入了公会, and indices 1 to 4 cover A, m and y.
        spannableStringBuilder.setSpan(new ForegroundColorSpan(enterColor), 1, length + 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        return spannableStringBuilder;
    }

    @Override
    public String getConvShowContent() {
        return String.format("%s加入了公会", name);
    }

}
