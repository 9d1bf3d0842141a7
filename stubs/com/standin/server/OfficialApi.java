// Stand-in for the app's backends: the official account's notices, sent to every user, each read or unread per user, kept in memory.
package com.standin.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The notices come newest first, PAGE_SIZE a page (cpi counts from 1); marking page cpi read marks
 * the notices of that page for that user.
 */
public class OfficialApi {
    static final int PAGE_SIZE = 10;

    static final List<JSONObject> NOTICES = new ArrayList<>();
    /** The ids of the notices each user has read. */
    static final Map<Integer, Set<Integer>> READ = new ConcurrentHashMap<>();
    private static int nextId = 1;

    static void register() {
        StandInServer.route("/Official/getOfficialLastMessage", r -> MainApi.withUser(r, user -> page(user, r.field("cpi"), false)));
        StandInServer.route("/Official/markOfficialMessageRead", r -> MainApi.withUser(r, user -> page(user, r.field("cpi"), true)));
        StandInServer.route("/Official/getUnReadSystemmsg", r -> MainApi.withUser(r, OfficialApi::unread));
    }

    /** Sends a notice to everyone; initTime in seconds. */
    public static synchronized JSONObject publish(String title, String href, String newJump, long initTime) {
        JSONObject notice = new JSONObject(true);
        notice.put("id", nextId++);
        notice.put("title", title);
        notice.put("href", href == null ? "" : href);
        notice.put("new_jump", newJump == null ? "" : newJump);
        notice.put("init_time", initTime);
        NOTICES.add(notice);
        return notice;
    }

    /** Takes a published notice back. */
    public static synchronized void withdraw(JSONObject notice) {
        NOTICES.remove(notice);
    }

    /** Whether the user has read that notice. */
    public static boolean isRead(int uid, int noticeId) {
        return READ.getOrDefault(uid, Set.of()).contains(noticeId);
    }

    static synchronized JSONObject page(JSONObject user, String cpi, boolean markRead) {
        int uid = user.getIntValue("uid");
        int page = ManageApi.page(cpi);
        List<JSONObject> newest = new ArrayList<>(NOTICES);
        newest.sort((a, b) -> Long.compare(b.getLongValue("init_time"), a.getLongValue("init_time")));
        int from = Math.min((page - 1) * PAGE_SIZE, newest.size());
        JSONArray list = new JSONArray();
        Set<Integer> read = READ.computeIfAbsent(uid, k -> ConcurrentHashMap.newKeySet());
        for (JSONObject notice : newest.subList(from, Math.min(from + PAGE_SIZE, newest.size()))) {
            if (markRead) read.add(notice.getInteger("id"));
            JSONObject item = new JSONObject(true);
            item.putAll(notice);
            item.put("is_read", read.contains(notice.getInteger("id")) ? 1 : 0);
            list.add(item);
        }
        JSONObject answer = LiveApi.result(200, "", list);
        answer.put("countNum", newest.size());
        return answer;
    }

    static synchronized JSONObject unread(JSONObject user) {
        int count = 0;
        for (JSONObject notice : NOTICES) {
            if (!isRead(user.getIntValue("uid"), notice.getInteger("id"))) count++;
        }
        return LiveApi.result(200, "", String.valueOf(count));
    }
}
