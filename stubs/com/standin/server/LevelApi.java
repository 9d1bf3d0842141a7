// Stand-in for the app's backends: the live API's levels, medals, entry effects, VIP honour, wallet, follows and fan ranks, kept in memory per account.
package com.standin.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The account row keeps "exp" (experience in all), "vip_level" (0: no VIP; only a paid order raises
 * it, and no order is ever paid here), "coin", "shell" (pearls), "diamond" (points), the worn medal
 * ("medal"), the worn activity and VIP entry effects and the fan-group effect switch.
 * <p>
 * Levels: level n is reached at 50*n*(n+1) experience. A medal can be worn only once earned (its
 * progress is 1); a VIP entry effect only with at least the VIP level it names; one entry effect
 * is worn at a time. Follows are kept per user, newest first; a user's fan rank sums the pearls each
 * fan gave in the day, the last 7 days or the month, and hiding in a rank needs VIP.
 */
public class LevelApi {
    static final int PAGE = 10;

    /** Per uid: the uids followed, in the order followed. */
    static final Map<Integer, LinkedHashSet<Integer>> FOLLOWS = new ConcurrentHashMap<>();
    /** Per receiving uid: the pearls given, as {fan uid, pearls, day}. */
    static final Map<Integer, List<Object[]>> GIFTS = new ConcurrentHashMap<>();
    /** Ranks a user hides in, as "uid#posi#auid". */
    static final Set<String> HIDDEN = ConcurrentHashMap.newKeySet();

    /** Medals: field, name, how to earn it, category ("0" VIP, "1" user, "2" anchor, "3" activity, "4" special). */
    static final String[][] MEDALS = {
            {"vip1", "骑士勋章", "开通骑士贵族", "0"},
            {"vip3", "公爵勋章", "开通公爵贵族", "0"},
            {"level10", "等级达人", "等级达到10级", "1"},
            {"follow5", "社交达人", "关注5位用户", "1"},
            {"fans1", "人气新星", "拥有1位粉丝", "1"},
            {"liver", "主播之星", "完成一次直播", "2"},
            {"signin7", "签到达人", "连续签到7天", "3"},
            {"newcomer", "新人报到", "注册即可获得", "4"},
    };
    /** Activity entry effects: id, name, how to earn it. */
    static final String[][] ACTIVITY_EFFECTS = {
            {"1", "新人进场特效", "注册即可获得"},
            {"2", "签到进场特效", "连续签到7天"},
    };
    /** VIP entry effects: id, name, the VIP level needed. */
    static final String[][] VIP_EFFECTS = {
            {"101", "骑士进场特效", "1"},
            {"103", "公爵进场特效", "3"},
    };
    static final String[] VIP_NAMES = {"", "骑士", "男爵", "公爵", "侯爵", "国王"};

    /** The WeChat id of the VIP customer service. */
    static final String QY_WEIXIN = "vip_kefu_01";

    static void register() {
        StandInServer.route("/User/getUserLevel", r -> MainApi.withUser(r, LevelApi::userLevel));
        StandInServer.route("/User/getAchievement", r -> MainApi.withUser(r, LevelApi::achievement));
        StandInServer.route("/User/getWearMedals", r -> MainApi.withUser(r, user -> wearMedal(user, r.field("medals"))));
        StandInServer.route("/User/achievementSwitchFans", r -> MainApi.withUser(r, user -> switchFans(user, r.field("show"))));
        StandInServer.route("/User/wearEffect", r -> MainApi.withUser(r, user -> wearEffect(user, r.field("effect"), false)));
        StandInServer.route("/User/wearVipEffect", r -> MainApi.withUser(r, user -> wearEffect(user, r.field("effect"), true)));
        StandInServer.route("/User/getVipHonor", r -> MainApi.withUser(r, LevelApi::vipHonor));
        StandInServer.route("/Config/qyWeiXin", r -> MainApi.withUser(r, user -> list(new JSONArray(), 0, QY_WEIXIN)));
        StandInServer.route("/User/getMyWallet", r -> MainApi.withUser(r, LevelApi::wallet));
        StandInServer.route("/User/followUser", r -> MainApi.withUser(r, user -> follow(user, r.field("type"), r.field("followuid"))));
        StandInServer.route("/FansFollowList/getFansList", r -> MainApi.withUser(r, user -> fansOrFollows(user, true, r.field("mid"), r.field("cpi"))));
        StandInServer.route("/FansFollowList/getMyConcernList", r -> MainApi.withUser(r, user -> fansOrFollows(user, false, r.field("mid"), r.field("cpi"))));
        StandInServer.route("/User/getFansRankList", r -> MainApi.withUser(r, user -> fansRank(user, r.field("type"), r.field("mid"))));
        StandInServer.route("/Live/setHideRank", r -> MainApi.withUser(r, user -> hideRank(user, r.field("posi"), r.field("auid"), true)));
        StandInServer.route("/Live/cancelHideRank", r -> MainApi.withUser(r, user -> hideRank(user, r.field("posi"), r.field("auid"), false)));
    }

    static int level(JSONObject user) {
        int exp = user.getIntValue("exp");
        int lev = 0;
        while (threshold(lev + 1) <= exp) lev++;
        return lev;
    }

    static int threshold(int lev) {
        return 50 * lev * (lev + 1);
    }

    static int vip(JSONObject user) {
        return user.getIntValue("vip_level");
    }

    /** Adds the level, VIP and worn medal to the user's info (MainApi's getUserInfo). */
    static void addTo(JSONObject user, JSONObject info) {
        info.put("level", level(user));
        JSONObject vip = new JSONObject(true);
        vip.put("level", String.valueOf(vip(user)));
        info.put("vip", vip);
        JSONObject medals = new JSONObject(true);
        medals.put("img", "");
        info.put("medals", medals);
    }

    static JSONObject userLevel(JSONObject user) {
        int exp = user.getIntValue("exp");
        int lev = level(user);
        JSONObject model = new JSONObject(true);
        model.put("lev", lev);
        model.put("exp", exp);
        model.put("nextexp", threshold(lev + 1) - exp);
        return LiveApi.result(200, "", model);
    }

    static int signedInRow(JSONObject user) {
        return (Integer) MainApi.state(user.getInteger("uid"))[0];
    }

    /** A medal's progress, from 0 to 1. */
    static double progress(JSONObject user, String field) {
        int uid = user.getInteger("uid");
        switch (field) {
            case "vip1": return vip(user) >= 1 ? 1 : 0;
            case "vip3": return vip(user) >= 3 ? 1 : 0;
            case "level10": return Math.min(1, level(user) / 10.0);
            case "follow5": return Math.min(1, follows(uid).size() / 5.0);
            case "fans1": return Math.min(1, fans(uid).size());
            case "signin7": return Math.min(1, signedInRow(user) / 7.0);
            case "newcomer": return 1;
            default: return 0;
        }
    }

    static String[] medal(String field) {
        for (String[] medal : MEDALS) if (medal[0].equals(field)) return medal;
        return null;
    }

    static String effectObtained(JSONObject user, String id) {
        if ("2".equals(id)) return signedInRow(user) >= 7 ? "1" : "0";
        return "1";
    }

    static synchronized JSONObject achievement(JSONObject user) {
        JSONArray items = new JSONArray();
        for (String[] medal : MEDALS) {
            JSONObject item = new JSONObject(true);
            item.put("field", medal[0]);
            item.put("medals", medal[1]);
            item.put("desctxt", medal[2]);
            item.put("new_category", medal[3]);
            item.put("img", "");
            item.put("onimg", "");
            double progress = progress(user, medal[0]);
            item.put("process", progress >= 1 ? "1" : String.valueOf(progress));
            items.add(item);
        }
        JSONObject medalsItems = new JSONObject(true);
        medalsItems.put("items", items);

        JSONArray activ = new JSONArray();
        for (String[] effect : ACTIVITY_EFFECTS) {
            activ.add(effect(effect[0], effect[1], effect[2], Integer.parseInt(effectObtained(user, effect[0]))));
        }
        JSONArray vipEffects = new JSONArray();
        for (String[] effect : VIP_EFFECTS) {
            // Shown to everyone; wearing one checks the VIP level.
            vipEffects.add(effect(effect[0], effect[1], "开通" + VIP_NAMES[Integer.parseInt(effect[2])] + "及以上贵族可佩戴", 1));
        }
        JSONObject effects = new JSONObject(true);
        effects.put("activ_effects", activ);
        effects.put("vip_effects", vipEffects);
        effects.put("onuse_activ_effects", user.getIntValue("activ_effect"));
        effects.put("onuse_effects_vip_effects", user.getIntValue("vip_effect"));
        effects.put("switch_fans_effects", user.getIntValue("switch_fans_effects"));

        String worn = user.getString("medal");
        JSONObject model = new JSONObject(true);
        model.put("medalsItems", medalsItems);
        if (worn != null && worn.startsWith("vip")) {
            model.put("onuse", "vip");
            model.put("onuse_vip_level", worn.substring(3));
        } else {
            model.put("onuse", worn == null ? "" : worn);
            model.put("onuse_vip_level", "");
        }
        model.put("entryEffectList", effects);
        return LiveApi.result(200, "", model);
    }

    static JSONObject effect(String id, String name, String getType, int process) {
        JSONObject item = new JSONObject(true);
        item.put("id", id);
        item.put("effects_name", name);
        item.put("img", "");
        item.put("mp4", "");
        item.put("svga", "");
        item.put("get_type", getType);
        item.put("process", process);
        return item;
    }

    static synchronized JSONObject wearMedal(JSONObject user, String field) {
        if ("unweare".equals(field)) {
            user.remove("medal");
            return LiveApi.result(200, "已取下", null);
        }
        if (field == null || medal(field) == null) return LiveApi.refuse("勋章不存在");
        if (progress(user, field) < 1) return LiveApi.refuse("尚未获得该勋章");
        user.put("medal", field);
        return LiveApi.result(200, "佩戴成功", null);
    }

    static JSONObject switchFans(JSONObject user, String show) {
        if (!"0".equals(show) && !"1".equals(show)) return LiveApi.refuse("参数错误");
        user.put("switch_fans_effects", Integer.parseInt(show));
        return LiveApi.result(200, "", null);
    }

    /** Wears effect (0 takes the kind off); one entry effect is worn at a time. */
    static synchronized JSONObject wearEffect(JSONObject user, String effect, boolean vipKind) {
        if (effect == null || !effect.matches("\\d+")) return LiveApi.refuse("参数错误");
        String key = vipKind ? "vip_effect" : "activ_effect";
        if ("0".equals(effect)) {
            user.put(key, 0);
            return LiveApi.result(200, "已取下", null);
        }
        String[][] catalogue = vipKind ? VIP_EFFECTS : ACTIVITY_EFFECTS;
        String[] found = null;
        for (String[] item : catalogue) if (item[0].equals(effect)) found = item;
        if (found == null) return LiveApi.refuse("特效不存在");
        if (vipKind) {
            int need = Integer.parseInt(found[2]);
            if (vip(user) < need) return LiveApi.refuse("开通" + VIP_NAMES[need] + "及以上贵族才能佩戴");
        } else if ("0".equals(effectObtained(user, effect))) {
            return LiveApi.refuse("尚未获得该特效");
        }
        user.put("activ_effect", 0);
        user.put("vip_effect", 0);
        user.put(key, Integer.parseInt(effect));
        return LiveApi.result(200, "佩戴成功", null);
    }

    static JSONObject vipHonor(JSONObject user) {
        int vip = vip(user);
        JSONObject honor = new JSONObject(true);
        honor.put("level", String.valueOf(vip));
        honor.put("honor", vip > 0 && vip < VIP_NAMES.length ? VIP_NAMES[vip] : "");
        honor.put("expire_time", user.getString("vip_expire") == null ? "" : user.getString("vip_expire"));
        return LiveApi.result(200, "", honor);
    }

    static JSONObject wallet(JSONObject user) {
        JSONObject wallet = new JSONObject(true);
        wallet.put("coin_remain", String.valueOf(user.getIntValue("coin")));
        wallet.put("shell_remain", String.valueOf(user.getIntValue("shell")));
        wallet.put("diamond_remain", String.valueOf(user.getIntValue("diamond")));
        return LiveApi.result(200, "", wallet);
    }

    static LinkedHashSet<Integer> follows(int uid) {
        return FOLLOWS.computeIfAbsent(uid, k -> new LinkedHashSet<>());
    }

    /** The uids that follow uid, newest first. */
    static List<Integer> fans(int uid) {
        List<Integer> fans = new ArrayList<>();
        for (Map.Entry<Integer, LinkedHashSet<Integer>> entry : FOLLOWS.entrySet()) {
            synchronized (LevelApi.class) {
                if (entry.getValue().contains(uid)) fans.add(entry.getKey());
            }
        }
        return fans;
    }

    static synchronized JSONObject follow(JSONObject user, String type, String followuid) {
        int uid = user.getInteger("uid");
        JSONObject other = followuid != null && followuid.matches("\\d+") ? LiveApi.USERS.get(Integer.valueOf(followuid)) : null;
        if (other == null) return followAnswer(400, "用户不存在", false, false);
        int target = other.getInteger("uid");
        if (target == uid) return followAnswer(400, "不能关注自己", false, false);
        LinkedHashSet<Integer> mine = follows(uid);
        if ("follow".equals(type)) {
            if (!mine.add(target)) return followAnswer(400, "已经关注过了", false, false);
            // The first time the count reaches five, the 社交达人 medal is earned.
            boolean medal = mine.size() == 5 && user.put("follow5_earned", true) == null;
            return followAnswer(200, "关注成功", true, medal);
        }
        if ("cancel".equals(type)) {
            if (!mine.remove(target)) return followAnswer(400, "还没有关注", false, false);
            return followAnswer(200, "已取消关注", true, false);
        }
        return followAnswer(400, "参数错误", false, false);
    }

    static JSONObject followAnswer(int code, String message, boolean data, boolean yaMedals) {
        JSONObject answer = new JSONObject(true);
        answer.put("code", code);
        answer.put("message", message);
        answer.put("data", data);
        answer.put("yaMedals", yaMedals);
        return answer;
    }

    static JSONObject list(JSONArray data, int npi, String message) {
        JSONObject answer = new JSONObject(true);
        answer.put("code", 200);
        answer.put("message", message);
        answer.put("data", data);
        answer.put("countNum", data.size());
        answer.put("npi", npi);
        return answer;
    }

    /** A page (cpi from 1) of uid's fans or follows, each marked with whether mid follows them. */
    static synchronized JSONObject fansOrFollows(JSONObject user, boolean fansList, String mid, String cpi) {
        int uid = user.getInteger("uid");
        int page = cpi != null && cpi.matches("\\d+") ? Math.max(1, Integer.parseInt(cpi)) : 1;
        List<Integer> all;
        if (fansList) {
            all = fans(uid);
        } else {
            all = new ArrayList<>(follows(uid));
        }
        // Newest first.
        java.util.Collections.reverse(all);
        Set<Integer> midFollows = mid != null && mid.matches("\\d+") ? follows(Integer.parseInt(mid)) : new LinkedHashSet<>();
        JSONArray rows = new JSONArray();
        for (int i = (page - 1) * PAGE; i < Math.min(all.size(), page * PAGE); i++) {
            JSONObject other = LiveApi.USERS.get(all.get(i));
            if (other == null) continue;
            boolean followed = midFollows.contains(all.get(i));
            JSONObject row = new JSONObject(true);
            row.put("uid", other.getString("uid"));
            row.put("nickname", other.getString("nickname"));
            row.put("avatar", other.getString("avatar"));
            row.put("level", level(other));
            row.put("isfollow", followed ? 1 : 0);
            row.put("is_concern", followed);
            rows.add(row);
        }
        return list(rows, page * PAGE < all.size() ? page + 1 : 0, "");
    }

    /** Records pearls a fan gave to uid on a day (the live room's gifts). */
    public static void gave(int fanUid, int toUid, int pearls, LocalDate day) {
        GIFTS.computeIfAbsent(toUid, k -> new ArrayList<>()).add(new Object[]{fanUid, pearls, day});
    }

    static boolean inPeriod(LocalDate day, String type, LocalDate today) {
        switch (type) {
            case "daily": return day.equals(today);
            case "week": return !day.isAfter(today) && day.isAfter(today.minusDays(7));
            case "month": return !day.isAfter(today) && day.getYear() == today.getYear() && day.getMonth() == today.getMonth();
            default: return false;
        }
    }

    static synchronized JSONObject fansRank(JSONObject user, String type, String mid) {
        if (type == null || !(type.equals("daily") || type.equals("week") || type.equals("month"))) {
            return LiveApi.refuse("榜单类型错误");
        }
        int uid = user.getInteger("uid");
        LocalDate today = MainApi.today();
        Map<Integer, Integer> sums = new LinkedHashMap<>();
        int total = 0;
        for (Object[] gift : GIFTS.getOrDefault(uid, new ArrayList<>())) {
            if (!inPeriod((LocalDate) gift[2], type, today)) continue;
            sums.merge((Integer) gift[0], (Integer) gift[1], Integer::sum);
            total += (Integer) gift[1];
        }
        List<Map.Entry<Integer, Integer>> ranked = new ArrayList<>(sums.entrySet());
        ranked.sort((a, b) -> b.getValue() - a.getValue());
        JSONArray rows = new JSONArray();
        for (Map.Entry<Integer, Integer> entry : ranked) {
            JSONObject fan = LiveApi.USERS.get(entry.getKey());
            if (fan == null) continue;
            boolean hidden = HIDDEN.contains(entry.getKey() + "#fansRank#" + uid);
            JSONObject row = new JSONObject(true);
            row.put("uid", fan.getString("uid"));
            row.put("nickname", hidden ? "神秘人" : fan.getString("nickname"));
            row.put("avatar", hidden ? "" : fan.getString("avatar"));
            row.put("level", hidden ? 0 : level(fan));
            row.put("numval", String.valueOf(entry.getValue()));
            rows.add(row);
        }
        JSONObject answer = list(rows, 0, "");
        answer.put("total", String.valueOf(total));
        boolean midHides = mid != null && HIDDEN.contains(mid + "#fansRank#" + uid);
        answer.put("is_set_btn", midHides ? 1 : 0);
        return answer;
    }

    static JSONObject hideRank(JSONObject user, String posi, String auid, boolean hide) {
        if (vip(user) < 1) return LiveApi.refuse("成为贵族可隐藏排名");
        if (posi == null || posi.isEmpty() || auid == null || !auid.matches("\\d+")) return LiveApi.refuse("参数错误");
        String key = user.getString("uid") + "#" + posi + "#" + auid;
        if (hide) HIDDEN.add(key);
        else HIDDEN.remove(key);
        return LiveApi.result(200, hide ? "已隐藏" : "已取消隐藏", null);
    }
}
