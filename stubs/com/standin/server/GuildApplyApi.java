// Stand-in for the app's backends: guilds, the applications and invitations to join them, answered by each guild's owner, kept in memory.
package com.standin.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A guild has one owner; a user belongs to one guild at most. An application is pending until the
 * guild's owner agrees (the applicant joins, unless another guild took them meanwhile) or refuses.
 * An invitation waits for the invited user; when they accept, they join at once if the owner invited
 * them, otherwise the owner agrees or refuses as for an application.
 */
public class GuildApplyApi {
    /** The guilds by organize id: organize_id, name, owner. */
    static final Map<String, JSONObject> GUILDS = new ConcurrentHashMap<>();
    /** The guild each member belongs to. */
    static final Map<Integer, String> MEMBER_OF = new ConcurrentHashMap<>();
    /** The applications by log id: log_id, uid, organize_id, status (0 pending, 1 agreed, 2 refused). */
    static final Map<String, JSONObject> APPLIES = new LinkedHashMap<>();
    /** The invitations by log id: log_id, uid (invited), inviter, organize_id, state (see STATUS). */
    static final Map<String, JSONObject> INVITES = new LinkedHashMap<>();
    private static int nextId = 1;

    static void register() {
        StandInServer.route("/Guild/organizeApply", r -> MainApi.withUser(r, user -> apply(user, r.field("organizeId"))));
        StandInServer.route("/Guild/getApplyList", r -> MainApi.withUser(r, GuildApplyApi::applyList));
        StandInServer.route("/Guild/dealGuildApply", r -> deal(r.field("applyUid"), r.field("organize_id"),
                r.field("invited_log_id"), r.field("form"), r.field("isAgent")));
        StandInServer.route("/Guild/getGuildApplyStatus", r -> inviteStatus(r.field("uid"), r.field("log_id")));
        StandInServer.route("/Guild/inviteUserOperate", r -> MainApi.withCaller(r, user -> answerInvite(user, r.field("log_id"), r.field("isAgent"))));
        StandInServer.route("/Guild/organizeMemberList", r -> members(r.field("uid"), ""));
        StandInServer.route("/Guild/searchMemberList", r -> members(r.field("uid"), r.field("searchId")));
    }

    /** The inviter's guild invites a user (as the live room does); answers the invitation's log id. */
    public static synchronized String invite(int inviterUid, int invitedUid) {
        JSONObject invitation = new JSONObject(true);
        invitation.put("log_id", String.valueOf(nextId++));
        invitation.put("uid", invitedUid);
        invitation.put("inviter", inviterUid);
        invitation.put("organize_id", MEMBER_OF.get(inviterUid));
        invitation.put("state", "invited");
        INVITES.put(invitation.getString("log_id"), invitation);
        return invitation.getString("log_id");
    }

    /** The status code an invitation shows to the viewer: 4 waits for their answer, 1 for the owner's, 2 joined, 3 and 6 refused. */
    static synchronized JSONObject inviteStatus(String uid, String logId) {
        JSONObject invitation = logId == null ? null : INVITES.get(logId);
        if (invitation == null) return LiveApi.refuse("邀请不存在");
        String state = invitation.getString("state");
        boolean owner = String.valueOf(GUILDS.get(invitation.getString("organize_id")).getIntValue("owner")).equals(uid);
        int status = "invited".equals(state) ? 4 : "waiting".equals(state) ? (owner ? 4 : 1)
                : "joined".equals(state) ? 2 : "refused".equals(state) ? 3 : 6;
        JSONObject data = new JSONObject();
        data.put("status", String.valueOf(status));
        return LiveApi.result(200, "", data);
    }

    /** The invited user accepts (isAgent 1) or refuses (0) an invitation. */
    static synchronized JSONObject answerInvite(JSONObject user, String logId, String isAgent) {
        JSONObject invitation = logId == null ? null : INVITES.get(logId);
        if (invitation == null || invitation.getIntValue("uid") != user.getIntValue("uid")) return LiveApi.refuse("邀请不存在");
        if (!"invited".equals(invitation.getString("state"))) return LiveApi.refuse("该邀请已处理");
        if ("0".equals(isAgent)) {
            invitation.put("state", "refused");
        } else if (!"1".equals(isAgent)) {
            return LiveApi.refuse("参数错误");
        } else if (MEMBER_OF.containsKey(user.getIntValue("uid"))) {
            return LiveApi.refuse("你已加入公会");
        } else if (GUILDS.get(invitation.getString("organize_id")).getIntValue("owner") == invitation.getIntValue("inviter")) {
            MEMBER_OF.put(user.getIntValue("uid"), invitation.getString("organize_id"));
            invitation.put("state", "joined");
        } else {
            invitation.put("state", "waiting");
        }
        return LiveApi.result(200, "", null);
    }

    /** The owner and the members of the user's guild; with a search, the members whose name or uid holds it. */
    static synchronized JSONObject members(String uid, String search) {
        String organizeId = uid == null ? null : MEMBER_OF.get(Integer.valueOf(uid));
        if (organizeId == null) return LiveApi.refuse("你还没有加入公会");
        int owner = GUILDS.get(organizeId).getIntValue("owner");
        JSONArray members = new JSONArray();
        for (Map.Entry<Integer, String> m : MEMBER_OF.entrySet()) {
            JSONObject member = LiveApi.USERS.get(m.getKey());
            if (!organizeId.equals(m.getValue()) || m.getKey() == owner || member == null) continue;
            if (!search.isEmpty() && !member.getString("nickname").contains(search) && !String.valueOf(m.getKey()).contains(search)) continue;
            members.add(memberRow(member));
        }
        if (!search.isEmpty()) return LiveApi.result(200, "", members);
        JSONObject data = new JSONObject(true);
        data.put("owner", memberRow(LiveApi.USERS.get(owner)));
        data.put("admin", new JSONArray());
        data.put("memeber", members);
        return LiveApi.result(200, "", data);
    }

    private static JSONObject memberRow(JSONObject user) {
        JSONObject row = new JSONObject(true);
        row.put("uid", user.getIntValue("uid"));
        row.put("nickname", user.getString("nickname"));
        row.put("avatar", user.getString("avatar"));
        row.put("level", LevelApi.level(user));
        return row;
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
            JSONObject row = memberRow(applicant);
            row.put("organize_id", a.getString("organize_id"));
            row.put("invited_log_id", a.getString("log_id"));
            list.add(row);
        }
        return LiveApi.result(200, "", list);
    }

    /** The owner (applyUid) answers an application (form "apply") or an accepted invitation ("invite"): isAgent 1 agrees, 0 refuses. */
    static synchronized JSONObject deal(String ownerUid, String organizeId, String logId, String form, String isAgent) {
        JSONObject guild = organizeId == null ? null : GUILDS.get(organizeId);
        if (guild == null) return LiveApi.refuse("公会不存在");
        if (!String.valueOf(guild.getIntValue("owner")).equals(ownerUid)) return LiveApi.refuse("只有会长可以处理申请");
        if ("invite".equals(form)) return dealInvite(organizeId, logId, isAgent);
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

    private static JSONObject dealInvite(String organizeId, String logId, String isAgent) {
        JSONObject invitation = logId == null ? null : INVITES.get(logId);
        if (invitation == null || !organizeId.equals(invitation.getString("organize_id"))) return LiveApi.refuse("邀请不存在");
        if (!"waiting".equals(invitation.getString("state"))) return LiveApi.refuse("该邀请已处理");
        if ("1".equals(isAgent)) {
            if (MEMBER_OF.containsKey(invitation.getIntValue("uid"))) return LiveApi.refuse("该用户已加入其他公会");
            MEMBER_OF.put(invitation.getIntValue("uid"), organizeId);
            invitation.put("state", "joined");
        } else if ("0".equals(isAgent)) {
            invitation.put("state", "owner_refused");
        } else {
            return LiveApi.refuse("参数错误");
        }
        return LiveApi.result(200, "", null);
    }
}
