// Stand-in for the app's backends: the live API's calls of the social area (card flops, letters, the host list and the question bank), kept in memory.
package com.standin.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.time.Period;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Flops: the first flop of each day is free, every further one costs {@link #FLOP_COINS} coins of the
 * account; a flop turns up a random user of the table store's user table. Letters: {@link #FREE_LETTERS}
 * a day are free, a user who has recharged writes without limit; a letter holds 1 to 500 characters.
 * The host list answers the hosts by their watch count, most watched first; the question bank answers
 * its questions in a random order.
 */
public class SocialApi {
    static final int FREE_FLOPS = 1;
    static final int FLOP_COINS = 1000;
    static final int FREE_LETTERS = 3;
    static final int LETTER_MAX = 500;
    static final String USER_TABLE = "new_51manhua_userinfo";

    /** Per uid: the day of the counts and the flops / letters made on it. */
    static final Map<Integer, Object[]> FLOPS = new ConcurrentHashMap<>();
    static final Map<Integer, Object[]> LETTER_DAYS = new ConcurrentHashMap<>();
    /** The letters delivered: uid, content, time. */
    public static final List<JSONObject> LETTERS = Collections.synchronizedList(new ArrayList<>());
    /** The hosts: uid, username, avatar, watchCount. */
    public static final List<JSONObject> HOSTS = Collections.synchronizedList(new ArrayList<>());
    /** The question bank: uid, nickname, avatar of the asker, and the question. */
    public static final List<JSONObject> QUESTIONS = Collections.synchronizedList(new ArrayList<>());

    static {
        host("200001", "小鹿乱撞", 1280);
        host("200002", "晚风", 960);
        host("200003", "半糖少女", 640);
        host("200004", "橘子汽水", 320);
        question("200001", "小鹿乱撞", "你最近一次被感动是因为什么？");
        question("200002", "晚风", "如果可以去任何地方旅行，你会去哪里？");
        question("200003", "半糖少女", "你心目中理想的周末是怎样的？");
        question("200004", "橘子汽水", "最近有没有追什么好看的漫画？");
        question("200001", "小鹿乱撞", "你觉得异地的友情能长久吗？");
    }

    static void register() {
        StandInServer.route("/SmallPackage/drawBoxBoluoIsFree", r -> MainApi.withUser(r, SocialApi::isFlopFree));
        StandInServer.route("/SmallPackage/drawBoxBoluo", r -> MainApi.withUser(r, SocialApi::flop));
        StandInServer.route("/SmallPackage/drawBoxBoluoNums", r -> MainApi.withUser(r, SocialApi::flopNums));
        StandInServer.route("/SmallPackage/readerManhuaIsFree", r -> MainApi.withUser(r, SocialApi::isLetterFree));
        StandInServer.route("/Guild/readerManhuaMoment", r -> MainApi.withUser(r, user -> letter(user, r.field("content"))));
        StandInServer.route("/Live/liveList", r -> LiveApi.result(200, "", hosts()));
        StandInServer.route("/Live/getRandomQuestion", r -> LiveApi.result(200, "", questions()));
    }

    public static void host(String uid, String username, int watchCount) {
        JSONObject host = new JSONObject(true);
        host.put("uid", uid);
        host.put("username", username);
        host.put("avatar", "");
        host.put("watchCount", watchCount);
        HOSTS.add(host);
    }

    public static void question(String uid, String nickname, String question) {
        JSONObject q = new JSONObject(true);
        q.put("uid", uid);
        q.put("nickname", nickname);
        q.put("avatar", "");
        q.put("question", question);
        QUESTIONS.add(q);
    }

    /** Today's count of the uid in days, started again on a new day. */
    private static int today(Map<Integer, Object[]> days, int uid) {
        Object[] day = days.get(uid);
        return day != null && MainApi.today().equals(day[0]) ? (Integer) day[1] : 0;
    }

    private static void count(Map<Integer, Object[]> days, int uid) {
        days.put(uid, new Object[]{MainApi.today(), today(days, uid) + 1});
    }

    static JSONObject isFlopFree(JSONObject user) {
        JSONObject free = new JSONObject(true);
        free.put("isfree", today(FLOPS, user.getInteger("uid")) < FREE_FLOPS ? 1 : 0);
        return LiveApi.result(200, "", free);
    }

    static JSONObject flopNums(JSONObject user) {
        int used = today(FLOPS, user.getInteger("uid"));
        JSONObject nums = new JSONObject(true);
        nums.put("used", used);
        nums.put("free", Math.max(0, FREE_FLOPS - used));
        return LiveApi.result(200, "", nums);
    }

    static synchronized JSONObject flop(JSONObject user) {
        int uid = user.getInteger("uid");
        boolean free = today(FLOPS, uid) < FREE_FLOPS;
        if (!free && user.getIntValue("coin") < FLOP_COINS) return LiveApi.refuse("金币不足，翻牌需要" + FLOP_COINS + "金币");
        JSONObject found = StandInServer.TABLES.randOne(USER_TABLE, "and", null, null);
        if (found.getIntValue("err_code") != TableStore.OK) return LiveApi.refuse("暂时没有可以翻的牌");
        JSONObject row = found.getJSONObject("data");
        if (!free) user.put("coin", user.getIntValue("coin") - FLOP_COINS);
        count(FLOPS, uid);
        JSONObject model = new JSONObject(true);
        model.put("auid", row.getString("userId"));
        model.put("nickname", row.getString("nickName"));
        model.put("age", age(row.getString("birthday")));
        model.put("sex", row.getString("sex") == null ? "" : row.getString("sex"));
        model.put("sign", row.getString("sign") == null ? "" : row.getString("sign"));
        model.put("avatar", row.getString("avatar") == null ? "" : row.getString("avatar"));
        return LiveApi.result(200, "", model);
    }

    /** Whole years since a "yyyy-MM-dd" birthday, or "" without one. */
    static String age(String birthday) {
        try {
            return String.valueOf(Period.between(LocalDate.parse(birthday), MainApi.today()).getYears());
        } catch (RuntimeException e) {
            return "";
        }
    }

    private static int freeLetters(int uid) {
        return Math.max(0, FREE_LETTERS - today(LETTER_DAYS, uid));
    }

    static JSONObject isLetterFree(JSONObject user) {
        int uid = user.getInteger("uid");
        int rem = freeLetters(uid);
        JSONObject free = new JSONObject(true);
        free.put("isfree", rem > 0 || MainApi.RECHARGED.contains(uid) ? "1" : "0");
        free.put("rem", String.valueOf(rem));
        return LiveApi.result(200, "", free);
    }

    static synchronized JSONObject letter(JSONObject user, String content) {
        int uid = user.getInteger("uid");
        String text = content == null ? "" : content.trim();
        if (text.isEmpty()) return LiveApi.refuse("请输入内容！");
        if (text.length() > LETTER_MAX) return LiveApi.refuse("内容不能超过" + LETTER_MAX + "字");
        if (freeLetters(uid) == 0 && !MainApi.RECHARGED.contains(uid)) return LiveApi.refuse("今日免费写信次数已用尽");
        count(LETTER_DAYS, uid);
        JSONObject letter = new JSONObject(true);
        letter.put("uid", uid);
        letter.put("content", text);
        letter.put("time", System.currentTimeMillis() / 1000);
        LETTERS.add(letter);
        return LiveApi.result(200, "投递成功", null);
    }

    static JSONArray hosts() {
        List<JSONObject> sorted;
        synchronized (HOSTS) {
            sorted = new ArrayList<>(HOSTS);
        }
        sorted.sort((a, b) -> Integer.compare(b.getIntValue("watchCount"), a.getIntValue("watchCount")));
        JSONArray list = new JSONArray();
        for (JSONObject host : sorted) {
            JSONObject room = new JSONObject(true);
            room.put("xanchor", host.getString("uid"));
            room.put("watchCount", String.valueOf(host.getIntValue("watchCount")));
            JSONObject h = new JSONObject(true);
            h.put("uid", host.getString("uid"));
            h.put("avatar", host.getString("avatar"));
            h.put("username", host.getString("username"));
            room.put("host", h);
            list.add(room);
        }
        return list;
    }

    static JSONArray questions() {
        List<JSONObject> shuffled;
        synchronized (QUESTIONS) {
            shuffled = new ArrayList<>(QUESTIONS);
        }
        Collections.shuffle(shuffled);
        return new JSONArray(new ArrayList<>(shuffled));
    }
}
