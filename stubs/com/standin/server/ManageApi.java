// Stand-in for the app's backends: live-room management (room managers, the mute list and the room blacklist) and joining a family by its code, kept in memory.
package com.standin.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A room is its owner's uid. The owner names the room's managers; the owner and its managers keep
 * the room's "nowords" (muted) and "blacklist" lists. Each endpoint does what its managerType says
 * (get, search, add, del). A family is found by its invite code; a user joins one family at most.
 */
public class ManageApi {
    static final int PAGE_SIZE = 20;
    static final int MAX_MANAGERS = 10;

    /** Each room's managers: manager uid to the time (seconds) they were added, in that order. */
    static final Map<Integer, LinkedHashMap<Integer, Long>> MANAGERS = new ConcurrentHashMap<>();
    /** Each room's lists, by "owner#commandType": uid to the time (seconds) it was added. */
    static final Map<String, LinkedHashMap<Integer, Long>> LISTS = new ConcurrentHashMap<>();
    /** The families: invite code to name. */
    static final Map<String, String> FAMILIES = new ConcurrentHashMap<>();
    private static int nextFamily = 1;

    static void register() {
        StandInServer.route("/User/getManager", r -> MainApi.withUser(r, ManageApi::managedRooms));
        for (String path : new String[]{"getGroupadminList", "searchGroupadminList", "addGroupadmin", "delGroupadmin"}) {
            StandInServer.route("/User/" + path, r -> MainApi.withUser(r,
                    user -> managers(user, r.field("managerType"), r.field("adminUid"), r.field("cpi"))));
        }
        for (String path : new String[]{"getManagerGroupList", "searchManagerGroupList", "delManagerGroupList"}) {
            StandInServer.route("/User/" + path, r -> roomList(r.field("uid"), r.field("adminUid"),
                    r.field("commandType"), r.field("managerType"), r.field("dellUid"), r.field("cpi")));
        }
        StandInServer.route("/User/joinfamily", r -> MainApi.withUser(r, user -> joinFamily(user, r.field("code"))));
    }

    /** Makes a family; answers its invite code. */
    public static synchronized String newFamily(String name) {
        String code = String.format("F%05d", nextFamily++);
        FAMILIES.put(code, name);
        return code;
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    static JSONObject user(int uid) {
        return LiveApi.USERS.get(uid);
    }

    static JSONObject model(JSONObject user, long joinTime) {
        JSONObject model = new JSONObject(true);
        model.put("uid", user.getString("uid"));
        model.put("avatar", user.getString("avatar"));
        model.put("nickname", user.getString("nickname"));
        model.put("join_time", String.valueOf(joinTime));
        return model;
    }

    static int page(String cpi) {
        return cpi != null && cpi.matches("\\d+") && Integer.parseInt(cpi) > 0 ? Integer.parseInt(cpi) : 1;
    }

    /** Page cpi of the entries, as models. */
    static JSONObject list(Map<Integer, Long> entries, String cpi, Integer only) {
        List<JSONObject> all = new ArrayList<>();
        for (Map.Entry<Integer, Long> e : entries.entrySet()) {
            JSONObject u = user(e.getKey());
            if (u != null && (only == null || only.equals(e.getKey()))) all.add(model(u, e.getValue()));
        }
        int from = Math.min((page(cpi) - 1) * PAGE_SIZE, all.size());
        JSONObject answer = LiveApi.result(200, "", new JSONArray(new ArrayList<>(all.subList(from, Math.min(from + PAGE_SIZE, all.size())))));
        answer.put("countNum", all.size());
        return answer;
    }

    static Integer uidOf(String text) {
        return text != null && text.matches("\\d{1,9}") ? Integer.valueOf(text) : null;
    }

    /** The rooms the user manages: each room's owner, with when the user became its manager. */
    static synchronized JSONObject managedRooms(JSONObject user) {
        JSONArray rooms = new JSONArray();
        int uid = user.getIntValue("uid");
        for (Map.Entry<Integer, LinkedHashMap<Integer, Long>> room : MANAGERS.entrySet()) {
            Long since = room.getValue().get(uid);
            JSONObject owner = user(room.getKey());
            if (since != null && owner != null) rooms.add(model(owner, since));
        }
        return LiveApi.result(200, "", rooms);
    }

    /** The owner's managers: get (a page), search (one uid), add, del. */
    static synchronized JSONObject managers(JSONObject owner, String managerType, String adminUid, String cpi) {
        int ownerUid = owner.getIntValue("uid");
        LinkedHashMap<Integer, Long> managers = MANAGERS.computeIfAbsent(ownerUid, k -> new LinkedHashMap<>());
        if ("get".equals(managerType)) return list(managers, cpi, null);
        Integer target = uidOf(adminUid);
        if (target == null) return LiveApi.refuse("请输入用户ID");
        switch (String.valueOf(managerType)) {
            case "search":
                return list(managers, "1", target);
            case "add":
                if (user(target) == null) return LiveApi.refuse("用户不存在");
                if (target == ownerUid) return LiveApi.refuse("不能设置自己为房管");
                if (managers.containsKey(target)) return LiveApi.refuse("该用户已经是房管");
                if (managers.size() >= MAX_MANAGERS) return LiveApi.refuse("房管人数已达上限");
                long time = now();
                managers.put(target, time);
                return LiveApi.result(200, "", model(user(target), time));
            case "del":
                if (managers.remove(target) == null) return LiveApi.refuse("该用户不是房管");
                return LiveApi.result(200, "", null);
            default:
                return LiveApi.refuse("参数错误");
        }
    }

    /** A room's mute list or blacklist, kept by its owner or one of its managers. */
    static synchronized JSONObject roomList(String roomUid, String adminUid, String commandType, String managerType,
                                            String dellUid, String cpi) {
        Integer room = uidOf(roomUid);
        Integer caller = uidOf(adminUid);
        if (room == null || caller == null || user(room) == null || user(caller) == null) return LiveApi.refuse("请先登录");
        if (!room.equals(caller) && !MANAGERS.getOrDefault(room, new LinkedHashMap<>()).containsKey(caller)) {
            return LiveApi.refuse("你没有该直播间的管理权限");
        }
        if (!"nowords".equals(commandType) && !"blacklist".equals(commandType)) return LiveApi.refuse("参数错误");
        LinkedHashMap<Integer, Long> entries = LISTS.computeIfAbsent(room + "#" + commandType, k -> new LinkedHashMap<>());
        if ("get".equals(managerType)) return list(entries, cpi, null);
        Integer target = uidOf(dellUid);
        if (target == null) return LiveApi.refuse("请输入用户ID");
        switch (String.valueOf(managerType)) {
            case "search":
                return list(entries, "1", target);
            case "add":
                if (user(target) == null) return LiveApi.refuse("用户不存在");
                if (target.equals(room)) return LiveApi.refuse("不能对房主操作");
                if (entries.containsKey(target)) return LiveApi.refuse("该用户已在列表中");
                entries.put(target, now());
                // Asked on a list endpoint: answered as a list, the added user's row.
                return list(entries, "1", target);
            case "del":
                Long since = entries.remove(target);
                if (since == null) return LiveApi.refuse("该用户不在列表中");
                return LiveApi.result(200, "", model(user(target), since));
            default:
                return LiveApi.refuse("参数错误");
        }
    }

    static synchronized JSONObject joinFamily(JSONObject user, String code) {
        String name = code == null ? null : FAMILIES.get(code.trim());
        if (name == null) return LiveApi.refuse("家族邀请码错误");
        String joined = user.getString("familyname");
        if (joined != null && !joined.isEmpty()) return LiveApi.refuse("你已加入家族" + joined);
        user.put("familyname", name);
        JSONObject family = new JSONObject(true);
        family.put("familyname", name);
        return LiveApi.result(200, "", family);
    }
}
