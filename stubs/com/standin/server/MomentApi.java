// Stand-in for the app's backends: the live API's moment list, kept in memory.
package com.standin.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The moments come newest first, PAGE_SIZE a page; a page starts after last_id ("0": from the newest),
 * and answers the last_id of its last moment. A topic_id that is sent keeps that topic's moments only.
 */
public class MomentApi {
    static final int PAGE_SIZE = 10;

    static final List<JSONObject> MOMENTS = new ArrayList<>();
    private static int nextId = 1;

    static void register() {
        StandInServer.route("/Moment/momentList", r -> list(r.field("topic_id"), r.field("last_id")));
    }

    /** Posts a moment of uid under that topic. */
    public static synchronized JSONObject publish(String uid, String topicId, String topicName, String content) {
        JSONObject moment = new JSONObject(true);
        moment.put("id", nextId++);
        moment.put("uid", uid);
        moment.put("topic_id", topicId);
        moment.put("topic_name", topicName);
        moment.put("content", content);
        MOMENTS.add(moment);
        return moment;
    }

    static synchronized JSONObject list(String topicId, String lastId) {
        int after = lastId == null || !lastId.matches("\\d+") ? 0 : Integer.parseInt(lastId);
        JSONArray list = new JSONArray();
        for (int i = MOMENTS.size() - 1; i >= 0 && list.size() < PAGE_SIZE; i--) {
            JSONObject moment = MOMENTS.get(i);
            if (after > 0 && moment.getIntValue("id") >= after) continue;
            if (topicId != null && !topicId.isEmpty() && !topicId.equals(moment.getString("topic_id"))) continue;
            list.add(moment);
        }
        JSONObject page = new JSONObject(true);
        page.put("last_id", list.isEmpty() ? (lastId == null ? "0" : lastId)
                : String.valueOf(((JSONObject) list.get(list.size() - 1)).getIntValue("id")));
        page.put("list", list);
        return LiveApi.result(200, "", page);
    }
}
