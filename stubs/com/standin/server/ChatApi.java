// Stand-in for the app's backends: the live API's private-chat check (a daily quota of private messages for users who are not nobles) and a chat peer's last-three-days moments (whether the peer is an anchor).
package com.standin.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.util.HashMap;
import java.util.Map;

/**
 * Private messages: a user who is no noble (no VIP level, {@link LevelApi#vip}) may send
 * {@link #FREE_PRIVATE_MESSAGES} private messages a day; past that the check answers 400 and the app
 * offers to become a noble. Messages to customer service (the "admin" peer, ouid 0) are always allowed.
 * Link-mic requests (posi 2) are not limited here.
 */
public class ChatApi {

    /** Private messages a day for users who are not nobles. */
    public static final int FREE_PRIVATE_MESSAGES = 20;

    static final String USER_TABLE = "new_51manhua_userinfo";

    /** uid -> {day, messages sent that day} */
    private static final Map<Integer, Object[]> SENT = new HashMap<>();

    static void register() {
        StandInServer.route("/Room/isPrivateMsgAndLinkMac", r -> MainApi.withUser(r, user ->
                privateMsg(user, r.field("ouid"), r.field("posi"))));
        StandInServer.route("/User/getMomentThreeBefore", r -> momentThreeBefore(r.field("auid")));
    }

    static synchronized JSONObject privateMsg(JSONObject user, String ouid, String posi) {
        if (!"1".equals(posi) || ouid == null || "0".equals(ouid) || LevelApi.vip(user) > 0) {
            return LiveApi.result(200, "", null);
        }
        int uid = user.getIntValue("uid");
        int sent = sentToday(uid);
        if (sent >= FREE_PRIVATE_MESSAGES) {
            return LiveApi.refuse("今日免费私信次数已用完，成为贵族可无限私信");
        }
        SENT.put(uid, new Object[]{MainApi.today(), sent + 1});
        return LiveApi.result(200, "", null);
    }

    /** Private messages the user has sent today. */
    public static synchronized int sentToday(int uid) {
        Object[] state = SENT.get(uid);
        return state != null && state[0].equals(MainApi.today()) ? (Integer) state[1] : 0;
    }

    /** Sets how many private messages the user has sent today. */
    public static synchronized void setSentToday(int uid, int count) {
        SENT.put(uid, new Object[]{MainApi.today(), count});
    }

    /** The peer is an anchor when its user row says so ("isAnchor"). */
    static JSONObject momentThreeBefore(String auid) {
        JSONObject data = new JSONObject(true);
        boolean anchor = false;
        if (auid != null && !auid.isEmpty()) {
            JSONObject found = StandInServer.TABLES.findOne(USER_TABLE, "and",
                    JSON.toJSONString(java.util.Collections.singletonList(java.util.Arrays.asList("userId", "=", auid))));
            JSONObject row = found == null ? null : found.getJSONObject("data");
            anchor = row != null && row.getBooleanValue("isAnchor");
        }
        data.put("isAnchor", anchor);
        return LiveApi.result(200, "", data);
    }
}
