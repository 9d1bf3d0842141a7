// Stand-in for the app's backends: the live API's calls of the main screen and its popups (sign-in week, switches, recharge state, own user info), kept in memory.
package com.standin.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.util.Arrays;
import java.util.Collections;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Sign-in: a week of 7 days, each with its coins. Signing on the day after the last sign-in goes on
 * with the week; a missed day, or a finished week, starts again from day 1. A second sign-in on the
 * same day is refused. The switches and the running campaign are the server's configuration, rows of
 * seed.json's {@link #SWITCH_TABLE} and {@link #ACTIVE_TABLE}: a switch without a row is off, and no
 * campaign runs without a row. No order is ever paid, so no user has recharged.
 */
public class MainApi {
    /** The coins of days 1 to 7. */
    static final int[] WEEK_COINS = {10, 20, 30, 40, 50, 60, 100};

    /** Per uid: the day of the last sign-in and the days signed in a row up to it. */
    static final Map<Integer, Object[]> SIGNS = new ConcurrentHashMap<>();
    /** The seed's switch rows: posi (the key) and isSwitchs. */
    static final String SWITCH_TABLE = "live_switch";
    /** The seed's campaign row: img and url (the app shows none while either is empty). */
    static final String ACTIVE_TABLE = "live_active";
    /** The new user's guide gifts already handed out, as "uid#step". */
    static final Set<String> GUIDE_GIFTS = ConcurrentHashMap.newKeySet();
    static final Set<Integer> RECHARGED = ConcurrentHashMap.newKeySet();
    /** The level from which a viewer may link mic; 0 lets everyone. */
    static volatile int linkMicLevel = 0;
    /** Today, as the sign-in rules see it (tests may move it). */
    public static volatile LocalDate today = null;

    static void register() {
        StandInServer.route("/User/signinLog", r -> withUser(r, user -> signinLog(user)));
        StandInServer.route("/User/signin", r -> withUser(r, user -> signin(user)));
        StandInServer.route("/User/getUserInfo", r -> withUser(r, MainApi::userInfo));
        StandInServer.route("/User/middleButtonConfig", r -> LiveApi.result(200, "", new JSONObject(true)));
        StandInServer.route("/User/getOrganizeUserType", r -> withUser(r, user -> {
            JSONObject type = new JSONObject(true);
            type.put("type", 0);
            return LiveApi.result(200, "", type);
        }));
        // No live room runs on the stand-in, so there is no anchor to recommend and no room to enter.
        StandInServer.route("/User/fineQualityAnchor", r -> LiveApi.refuse("暂无优质主播"));
        StandInServer.route("/Config/getFitRoom", r -> LiveApi.refuse("暂无合适的直播间"));
        StandInServer.route("/Config/getSwitchs", r -> switchOf(r.field("posi")));
        // The main screen asks the config API, the first-recharge offer the room API.
        StandInServer.Handler isRecharge = r -> withUser(r, user -> {
            JSONObject model = new JSONObject(true);
            model.put("isRecharge", RECHARGED.contains(user.getInteger("uid")));
            return LiveApi.result(200, "", model);
        });
        StandInServer.route("/Config/isRecharge", isRecharge);
        StandInServer.route("/Room/isRecharge", isRecharge);
        StandInServer.route("/Config/isMaotai", r -> withUser(r, user -> {
            JSONObject guide = new JSONObject(true);
            guide.put("isBuy", 0);
            guide.put("isMaotaiTune", false);
            return LiveApi.result(200, "", guide);
        }));
        StandInServer.route("/Config/getActiveModel", r -> {
            JSONObject row = configRow(ACTIVE_TABLE, "[]");
            JSONObject active = new JSONObject(true);
            active.put("img", row == null ? "" : row.getString("img"));
            active.put("url", row == null ? "" : row.getString("url"));
            return LiveApi.result(200, "", active);
        });
        StandInServer.route("/Config/getWxUserGuideGift", r -> withUser(r, user -> guideGift(user, r.field("step"))));
        StandInServer.route("/Room/getLimitGameLv", r -> {
            JSONObject level = new JSONObject(true);
            level.put("msg_level", linkMicLevel);
            return LiveApi.result(200, "", level);
        });
    }

    interface UserCall {
        JSONObject call(JSONObject user);
    }

    static JSONObject withUser(StandInServer.Request r, UserCall call) {
        String uid = r.field("uid");
        JSONObject user = uid != null && uid.matches("\\d+") ? LiveApi.USERS.get(Integer.valueOf(uid)) : null;
        return user == null ? LiveApi.refuse("请先登录") : call.call(user);
    }

    /** For forms that send no uid: the logged-in user comes from the uid and token headers every request carries. */
    static JSONObject withCaller(StandInServer.Request r, UserCall call) {
        String uid = r.headers.getFirst("uid");
        JSONObject user = uid != null && uid.matches("\\d+") ? LiveApi.USERS.get(Integer.valueOf(uid)) : null;
        if (user == null || !user.getString("token").equals(r.headers.getFirst("token"))) return LiveApi.refuse("请先登录");
        return call.call(user);
    }

    /** The first row of a configuration table that matches where, or null. */
    static JSONObject configRow(String table, String where) {
        return StandInServer.TABLES.findOne(table, "and", where).getJSONObject("data");
    }

    static LocalDate today() {
        return today != null ? today : LocalDate.now();
    }

    /** The days signed in a row that still count today, and whether today is one of them. */
    static synchronized Object[] state(int uid) {
        Object[] last = SIGNS.get(uid);
        if (last == null) return new Object[]{0, false};
        LocalDate day = (LocalDate) last[0];
        int inRow = (Integer) last[1];
        if (day.equals(today())) return new Object[]{inRow, true};
        // Yesterday's sign-in carries the week on, unless the week is done.
        if (day.plusDays(1).equals(today()) && inRow < WEEK_COINS.length) return new Object[]{inRow, false};
        return new Object[]{0, false};
    }

    static JSONObject signinLog(JSONObject user) {
        Object[] state = state(user.getInteger("uid"));
        JSONObject status = new JSONObject(true);
        status.put("keepOn", String.valueOf(state[0]));
        status.put("isTodaySignIn", state[1]);
        JSONArray items = new JSONArray();
        for (int i = 0; i < WEEK_COINS.length; i++) {
            JSONObject item = new JSONObject(true);
            item.put("days", String.valueOf(i + 1));
            item.put("coins", String.valueOf(WEEK_COINS[i]));
            items.add(item);
        }
        JSONObject list = new JSONObject(true);
        list.put("status", status);
        list.put("items", items);
        return LiveApi.result(200, "", list);
    }

    static synchronized JSONObject signin(JSONObject user) {
        int uid = user.getInteger("uid");
        Object[] state = state(uid);
        if ((Boolean) state[1]) return LiveApi.refuse("今天已经签到过了，明天再来吧");
        int day = (Integer) state[0] + 1;
        SIGNS.put(uid, new Object[]{today(), day});
        int coins = WEEK_COINS[day - 1];
        user.put("coin", user.getIntValue("coin") + coins);
        JSONObject reward = new JSONObject(true);
        reward.put("days", String.valueOf(day));
        reward.put("coins", String.valueOf(coins));
        return LiveApi.result(200, "签到成功", reward);
    }

    /** A new user's guide gift: one gift (a free gift of id 1) for each step, once. */
    static JSONObject guideGift(JSONObject user, String step) {
        if (step == null || !step.matches("\\d+")) return LiveApi.refuse("参数错误");
        if (!GUIDE_GIFTS.add(user.getString("uid") + "#" + step)) return LiveApi.refuse("礼物已领取");
        JSONObject gift = new JSONObject(true);
        gift.put("grabId", 1);
        gift.put("num", 1);
        return LiveApi.result(200, "", gift);
    }

    static JSONObject switchOf(String posi) {
        if (posi == null || posi.isEmpty()) return LiveApi.refuse("缺少开关名");
        JSONObject flag = new JSONObject(true);
        JSONObject row = configRow(SWITCH_TABLE, JSON.toJSONString(Collections.singletonList(Arrays.asList("posi", "=", posi))));
        flag.put("isSwitchs", row != null && row.getBooleanValue("isSwitchs"));
        return LiveApi.result(200, "", flag);
    }

    /** The user's own info: what the account holds, with its coins. */
    static JSONObject userInfo(JSONObject user) {
        JSONObject info = new JSONObject(true);
        info.put("uid", user.getString("uid"));
        info.put("nickname", user.getString("nickname"));
        info.put("avatar", user.getString("avatar"));
        info.put("cellphone", user.getString("cellphone"));
        info.put("coin", String.valueOf(user.getIntValue("coin")));
        info.put("is_tourist", user.getString("cellphone").isEmpty() ? 1 : 0);
        // The family joined by its code (ManageApi), null while none.
        info.put("familyname", user.getString("familyname"));
        AccountApi.fill(info, user);
        LevelApi.addTo(user, info);
        return LiveApi.result(200, "", info);
    }
}
