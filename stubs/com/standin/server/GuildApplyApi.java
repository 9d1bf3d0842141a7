// Stand-in for the app's backends: guilds and the applications to join them, answered by each guild's owner, kept in memory.
package com.standin.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A guild has one owner; a user belongs to one guild at most. An application is pending until the
 * guild's owner agrees (the applicant joins, unless another guild took them meanwhile) or refuses.
 */
public class GuildApplyApi {
    /** The guilds by organize id: organize_id, name, owner. */
    static final Map<String, JSONObject> GUILDS = new ConcurrentHashMap<>();
    /** The guild each member belongs to. */
    static final Map<Integer, String> MEMBER_OF = new ConcurrentHashMap<>();
    /** The applications by log id: log_id, uid, organize_id, status (0 pending, 1 agreed, 2 refused). */
    static final Map<String, JSONObject> APPLIES = new LinkedHashMap<>();
    private static int nextId = 1;

    static void register() {
        StandInServer.route("/Guild/organizeApply", r -> MainApi.withUser(r, user -> apply(user, r.field("organizeId"))));
        StandInServer.route("/Guild/getApplyList", r -> MainApi.withUser(r, GuildApplyApi::applyList));
        StandInServer.route("/Guild/dealGuildApply", r -> deal(r.field("applyUid"), r.field("organize_id"),
                r.field("invited_log_id"), r.field("form"), r.field("isAgent")));
    }

    /** Makes a guild owned by that user; answers its organize id. */
    public static synchronized String newGuild(int ownerUid, String name) {
        String id = String.valueOf(1000 + nextId++);
        JSONObject guild = new JSONObject(true);
        guild.put("organize_id", id);
        guild.put("name", name);
        guild.put("owner", ownerUid);
        GUILDS.put(id, guild);
        MEMBER_OF.put(ownerUid, id);
        return id;
    }

    /** The guild the user belongs to, or null. */
    public static String guildOf(int uid) {
        return MEMBER_OF.get(uid);
    }

    static synchronized JSONObject apply(JSONObject user, String organizeId) {
        int uid = user.getIntValue("uid");
        if (organizeId == null || !GUILDS.containsKey(organizeId)) return LiveApi.refuse("公会不存在");
        if (MEMBER_OF.containsKey(uid)) return LiveApi.refuse("你已加入公会");
        for (JSONObject a : APPLIES.values()) {
            if (a.getIntValue("uid") == uid && organizeId.equals(a.getString("organize_id")) && a.getIntValue("status") == 0) {
                return LiveApi.refuse("已申请，请等待会长处理");
            }
        }
        JSONObject application = new JSONObject(true);
        application.put("log_id", String.valueOf(nextId++));
        application.put("uid", uid);
        application.put("organize_id", organizeId);
        application.put("status", 0);
        APPLIES.put(application.getString("log_id"), application);
        return LiveApi.result(200, "", null);
    }

    /** The pending applications to the guilds the user owns, oldest first. */
    static synchronized JSONObject applyList(JSONObject owner) {
        JSONArray list = new JSONArray();
        for (JSONObject a : APPLIES.values()) {
            JSONObject guild = GUILDS.get(a.getString("organize_id"));
            JSONObject applicant = LiveApi.USERS.get(a.getIntValue("uid"));
            if (a.getIntValue("status") != 0 || applicant == null || guild.getIntValue("owner") != owner.getIntValue("uid")) continue;
            JSONObject row = new JSONObject(true);
            row.put("uid", applicant.getIntValue("uid"));
            row.put("nickname", applicant.getString("nickname"));
            row.put("avatar", applicant.getString("avatar"));
            row.put("level", applicant.getIntValue("level"));
            row.put("organize_id", a.getString("organize_id"));
            row.put("invited_log_id", a.getString("log_id"));
            list.add(row);
        }
        return LiveApi.result(200, "", list);
    }

    /** The owner (applyUid) answers an application: isAgent 1 agrees, 0 refuses. */
    static synchronized JSONObject deal(String ownerUid, String organizeId, String logId, String form, String isAgent) {
        JSONObject guild = organizeId == null ? null : GUILDS.get(organizeId);
        if (guild == null) return LiveApi.refuse("公会不存在");
        if (!String.valueOf(guild.getIntValue("owner")).equals(ownerUid)) return LiveApi.refuse("只有会长可以处理申请");
        if (!"apply".equals(form)) return LiveApi.refuse("参数错误");
        JSONObject a = logId == null ? null : APPLIES.get(logId);
        if (a == null || !organizeId.equals(a.getString("organize_id"))) return LiveApi.refuse("申请不存在");
        if (a.getIntValue("status") != 0) return LiveApi.refuse("该申请已处理");
        if ("1".equals(isAgent)) {
            if (MEMBER_OF.containsKey(a.getIntValue("uid"))) {
                a.put("status", 2);
                return LiveApi.refuse("该用户已加入其他公会");
            }
            MEMBER_OF.put(a.getIntValue("uid"), organizeId);
            a.put("status", 1);
        } else if ("0".equals(isAgent)) {
            a.put("status", 2);
        } else {
            return LiveApi.refuse("参数错误");
        }
        return LiveApi.result(200, "", null);
    }
}
