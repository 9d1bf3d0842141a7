/*
 * Holds a mute notice. parseData reads seven JSON fields into public fields, and packValueJson
 * writes the same keys back. Both display methods share the text built by getBannedStr. That text
 * depends on who is viewing: it uses the current user id from UserInfoBean and the role flags in
 * GuildInfoBean, so the muted user, a guild manager or president, and everyone else each read
 * different wording.
 */
package com.example.basebean.msg.custom;

import com.example.basebean.GuildInfoBean;
import com.example.basebean.UserInfoBean;
import com.example.basebean.bean.im.BaseIMMiddleBean;
import com.example.basebean.bean.im.msg.BaseCustomMessage;

import org.json.JSONException;
import org.json.JSONObject;

public class BannedMessage extends BaseCustomMessage {

    public String id;
    public int forbidden_uid;
    public String forbidden_nickname;
    public String handler_id;
    public String handler_id_nickname;
    public int handler_type;
    public int times;

    public BannedMessage(BaseIMMiddleBean message) {
        super(message);
    }

    public BannedMessage() {
        // Builds an outgoing notice by passing the fixed value 4001 to the base class; the payload
        // fields keep their defaults until the caller sets them.
        super(4001);
    }

    @Override
    protected void parseData(JSONObject data) {
        id = data.optString("id");
        forbidden_uid = data.optInt("forbidden_uid");
        forbidden_nickname = data.optString("forbidden_nickname");
        handler_id = data.optString("handler_id");
        handler_id_nickname = data.optString("handler_id_nickname");
        handler_type = data.optInt("handler_type");
        times = data.optInt("times");
    }

    @Override
    protected JSONObject packValueJson(JSONObject valueObj) throws JSONException {
        valueObj.put("id", id);
        valueObj.put("forbidden_uid", forbidden_uid);
        valueObj.put("forbidden_nickname", forbidden_nickname);
        valueObj.put("handler_id", handler_id);
        valueObj.put("handler_id_nickname", handler_id_nickname);
        valueObj.put("handler_type", handler_type);
        valueObj.put("times", times);
        return valueObj;
    }

    @Override
    public CharSequence getShowTips() {
        return getConvShowContent();
    }

    @Override
    public String getConvShowContent() {
        return getBannedStr(this);
    }

    /**
     * Chooses between three texts. If forbidden_uid, turned into a string, equals the current user
     * id, the viewer reads that they were muted by the handler's role label. Otherwise a guild
     * manager or president reads the muted nickname with "muted by you", and anyone else reads the
     * nickname and the handler's role. Every branch ends with the duration from getBannedTime.
     */
    public static String getBannedStr(BannedMessage msg){
        if ((msg.forbidden_uid + "").equals(UserInfoBean.INSTANCE.getUId())) {
            return String.format("您已被%s禁言%s", GuildInfoBean.INSTANCE.getUserTypeLabel(msg.handler_type), getBannedTime(msg.times));
        }else if(GuildInfoBean.INSTANCE.isGuildManager() || GuildInfoBean.INSTANCE.isGuildPresident()){
            return String.format("%s已被您禁言%s", msg.forbidden_nickname,getBannedTime(msg.times));
        }else{
            return String.format("%s已被%s禁言%s", msg.forbidden_nickname,GuildInfoBean.INSTANCE.getUserTypeLabel(msg.handler_type),getBannedTime(msg.times));
        }
    }

    /**
     * 时间长度的处理，second 单位为秒
     */
    private static String getBannedTime(int second) {
        // Rounds up to whole hours and uses hours only when that is above one. For example, 7200
        // and 3601 both give "2小时", but 3600 rounds to 1 and falls to minutes as "60分钟"; 0 gives
        // "0分钟".
        if ((int) (Math.ceil(second / 3600.0)) > 1) {
            return (int) (Math.ceil(second / 3600.0)) + "小时";
        } else {
            return (int) (Math.ceil(second / 60.0)) + "分钟";
        }
    }
}
