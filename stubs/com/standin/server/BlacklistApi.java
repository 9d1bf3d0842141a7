// Stand-in for the app's backends: the live API's blacklist (blocking and unblocking users, the paged list of blocked users), kept in the accounts.
package com.standin.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * Each account keeps "blacklist", the uids it blocked, newest first. A page starts at index "inx" and
 * answers the next page's inx; "seq" (the time the paging began) comes back as it was sent. Only
 * existing accounts other than the caller can be blocked, and only blocked ones unblocked.
 */
public class BlacklistApi {
    static final int PAGE_SIZE = 20;

    static void register() {
        StandInServer.route("/User/getBlacklist", r -> MainApi.withUser(r, user -> page(user, r.field("inx"), r.field("seq"))));
        StandInServer.route("/User/optionBlackList", r -> MainApi.withUser(r, user -> option(user, r.field("buid"), r.field("command"))));
    }

    static JSONArray blacklist(JSONObject user) {
        JSONArray list = user.getJSONArray("blacklist");
        if (list == null) {
            list = new JSONArray();
            user.put("blacklist", list);
        }
        return list;
    }

    static synchronized JSONObject page(JSONObject user, String inxField, String seqField) {
        int inx = inxField != null && inxField.matches("\\d+") ? Integer.parseInt(inxField) : 0;
        long seq = seqField != null && seqField.matches("\\d+") ? Long.parseLong(seqField) : System.currentTimeMillis() / 1000;
        JSONArray blocked = blacklist(user);
        JSONArray list = new JSONArray();
        int end = Math.min(blocked.size(), inx + PAGE_SIZE);
        for (int i = inx; i < end; i++) {
            JSONObject other = LiveApi.USERS.get(blocked.getInteger(i));
            JSONObject item = new JSONObject(true);
            item.put("uid", blocked.getString(i));
            item.put("nickname", other != null ? other.getString("nickname") : "");
            item.put("avatar", other != null ? other.getString("avatar") : "");
            list.add(item);
        }
        JSONObject model = new JSONObject(true);
        model.put("inx", Math.max(inx, end));
        model.put("seq", seq);
        model.put("list", list);
        return LiveApi.result(200, "", model);
    }

    static synchronized JSONObject option(JSONObject user, String buidField, String command) {
        if (buidField == null || !buidField.matches("\\d+")) return LiveApi.refuse("参数错误");
        Integer buid = Integer.valueOf(buidField);
        JSONArray blocked = blacklist(user);
        if ("add".equals(command)) {
            if (buid.equals(user.getInteger("uid"))) return LiveApi.refuse("不能拉黑自己");
            if (!LiveApi.USERS.containsKey(buid)) return LiveApi.refuse("用户不存在");
            if (blocked.contains(buid)) return LiveApi.refuse("已在黑名单中");
            blocked.add(0, buid);
            return LiveApi.result(200, "", null);
        }
        if ("cancel".equals(command)) {
            if (!blocked.remove(buid)) return LiveApi.refuse("该用户不在黑名单中");
            return LiveApi.result(200, "", null);
        }
        return LiveApi.refuse("未知操作");
    }
}
