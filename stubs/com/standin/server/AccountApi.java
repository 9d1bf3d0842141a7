// Stand-in for the app's backends: the live API's account safety calls (passwords, phone binding, city, identity check, linked accounts), kept in the accounts.
package com.standin.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Arrays;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Passwords have at least 8 characters. SMS codes by type: "3" resets a password, "4" binds a phone,
 * "6" proves the bound phone before changing it (the change then binds the new one with a "4" code).
 * A city change is free while the account has free changes left (one to start with), else it costs
 * {@link #CITY_PRICE} coins. An identity check of a well-formed identity (the resident ID as
 * {@link WealthApi#idCardForm} checks it) is approved at once ("2"); a malformed one is refused. Linked
 * accounts: an account that logs in naming the uid of the logged-in one joins that one's group, up to
 * {@link #MAX_LINKED} accounts; any account of a group may switch to another of it.
 */
public class AccountApi {
    static final int CITY_PRICE = 100;
    static final int FREE_CITY_CHANGES = 1;
    static final int MAX_LINKED = 3;
    static final String[] HOT_CITIES = {"北京市", "上海市", "广州市", "深圳市", "杭州市", "成都市", "火星"};

    /** Accounts whose bound phone was proved (changePhoneCheck) and that may now bind a new one. */
    static final Set<Integer> PHONE_CHECKED = ConcurrentHashMap.newKeySet();
    /** Each linked account's group (the same set object for all of a group's members). */
    static final Map<Integer, Set<Integer>> GROUPS = new ConcurrentHashMap<>();

    static void register() {
        StandInServer.route("/User/modifyPwd", r -> MainApi.withUser(r, user -> modifyPwd(user, r.field("oldpassword"), r.field("newpassword"))));
        StandInServer.route("/User/lostPasswd", r -> lostPasswd(r.field("cellphone"), r.field("password"), r.field("code"), r.field("cid")));
        StandInServer.route("/User/bindMobilePhone", r -> MainApi.withUser(r, user -> bindPhone(user, r.field("cellphone"), r.field("code"), r.field("smsid"), r.field("type"))));
        StandInServer.route("/User/changePhoneCheck", r -> MainApi.withUser(r, user -> changePhoneCheck(user, r.field("cellphone"), r.field("code"), r.field("smsid"))));
        StandInServer.route("/User/changePhoneBind", r -> MainApi.withUser(r, user -> changePhoneBind(user, r.field("cellphone"), r.field("code"), r.field("smsid"))));
        StandInServer.route("/User/identityAuth", r -> MainApi.withUser(r, user -> identityAuth(user, r.field("name"), r.field("cardId"), r.field("cellphone"))));
        StandInServer.route("/User/getRmCity", r -> {
            JSONObject cities = new JSONObject(true);
            cities.put("hot", new JSONArray(Arrays.asList((Object[]) HOT_CITIES)));
            return LiveApi.result(200, "", cities);
        });
        StandInServer.route("/User/setAddress", r -> MainApi.withUser(r, user -> setAddress(user, r.field("city"), "1".equals(r.field("is_default")))));
        StandInServer.route("/Config/accountRelationPage", r -> MainApi.withUser(r, AccountApi::relationPage));
        StandInServer.route("/Config/delAccountRelation", r -> MainApi.withUser(r, user -> delRelation(user, r.field("del_uid"))));
        StandInServer.route("/Config/switchLogin", r -> switchLogin(r.field("uid")));
    }

    /** What the user's own info adds for these screens. */
    static void fill(JSONObject info, JSONObject user) {
        info.put("authStatus", user.containsKey("authStatus") ? user.getString("authStatus") : "0");
        info.put("address", user.containsKey("address") ? user.getString("address") : "");
        info.put("freeAddressNumber", freeChanges(user));
    }

    static int freeChanges(JSONObject user) {
        return user.containsKey("freeAddressNumber") ? user.getIntValue("freeAddressNumber") : FREE_CITY_CHANGES;
    }

    static synchronized JSONObject modifyPwd(JSONObject user, String oldPassword, String newPassword) {
        String password = user.getString("password");
        if (password.isEmpty() || !password.equals(oldPassword)) return LiveApi.refuse("原密码错误");
        if (newPassword == null || newPassword.length() < 8) return LiveApi.refuse("密码必须大于8位");
        user.put("password", newPassword);
        return LiveApi.result(200, "修改成功", null);
    }

    static synchronized JSONObject lostPasswd(String phone, String password, String code, String smsid) {
        JSONObject user = LiveApi.byPhone(phone);
        if (user == null) return LiveApi.refuse("该手机号未注册");
        if (password == null || password.length() < 8) return LiveApi.refuse("密码必须大于8位");
        if (!LiveApi.checkCode(phone, "3", code, smsid)) return LiveApi.refuse("验证码错误");
        user.put("password", password);
        return LiveApi.result(200, "密码修改成功", null);
    }

    /** A free phone for this user, or the reason it can't be bound. */
    static String phoneRefusal(JSONObject user, String phone) {
        if (phone == null || !LiveApi.PHONE.matcher(phone).matches()) return "手机号格式不正确";
        JSONObject owner = LiveApi.byPhone(phone);
        if (owner != null && owner != user) return "该手机号已被其他账号绑定";
        return null;
    }

    /** Type 2 or 5 binds from the recharge quota check, which the code also passes for that day or month. */
    static synchronized JSONObject bindPhone(JSONObject user, String phone, String code, String smsid, String type) {
        if (!user.getString("cellphone").isEmpty()) return LiveApi.refuse("您已绑定手机号");
        String refusal = phoneRefusal(user, phone);
        if (refusal != null) return LiveApi.refuse(refusal);
        if (!LiveApi.checkCode(phone, "4", code, smsid)) return LiveApi.refuse("验证码错误");
        user.put("cellphone", phone);
        if ("2".equals(type) || "5".equals(type)) PayApi.checked(user, type);
        return LiveApi.result(200, "绑定成功", null);
    }

    static synchronized JSONObject changePhoneCheck(JSONObject user, String phone, String code, String smsid) {
        if (user.getString("cellphone").isEmpty() || !user.getString("cellphone").equals(phone)) {
            return LiveApi.refuse("手机号与绑定的手机号不一致");
        }
        if (!LiveApi.checkCode(phone, "6", code, smsid)) return LiveApi.refuse("验证码错误");
        PHONE_CHECKED.add(user.getInteger("uid"));
        return LiveApi.result(200, "校验成功", null);
    }

    static synchronized JSONObject changePhoneBind(JSONObject user, String phone, String code, String smsid) {
        if (!PHONE_CHECKED.contains(user.getInteger("uid"))) return LiveApi.refuse("请先验证原手机号");
        if (user.getString("cellphone").equals(phone)) return LiveApi.refuse("新手机号不能与原手机号相同");
        String refusal = phoneRefusal(user, phone);
        if (refusal != null) return LiveApi.refuse(refusal);
        if (!LiveApi.checkCode(phone, "4", code, smsid)) return LiveApi.refuse("验证码错误");
        PHONE_CHECKED.remove(user.getInteger("uid"));
        user.put("cellphone", phone);
        return LiveApi.result(200, "绑定成功", null);
    }

    static synchronized JSONObject identityAuth(JSONObject user, String name, String cardId, String phone) {
        String status = user.containsKey("authStatus") ? user.getString("authStatus") : "0";
        if ("2".equals(status)) return LiveApi.refuse("您已通过认证");
        if (name == null || name.trim().isEmpty()) return LiveApi.refuse("请输入真实姓名");
        if (!WealthApi.idCardForm(cardId)) return LiveApi.refuse("身份证号格式不正确");
        if (phone == null || !LiveApi.PHONE.matcher(phone).matches()) return LiveApi.refuse("手机号格式不正确");
        user.put("authName", name);
        user.put("authCardId", cardId);
        user.put("authPhone", phone);
        user.put("authStatus", "2");
        return LiveApi.result(200, "认证成功", null);
    }

    static synchronized JSONObject setAddress(JSONObject user, String city, boolean isDefault) {
        if (city == null || city.isEmpty()) return LiveApi.refuse("请选择城市");
        String message;
        if (isDefault) {
            message = "已恢复默认位置";
        } else if (freeChanges(user) > 0) {
            user.put("freeAddressNumber", freeChanges(user) - 1);
            message = "修改成功";
        } else if (user.getIntValue("coin") >= CITY_PRICE) {
            user.put("coin", user.getIntValue("coin") - CITY_PRICE);
            message = "修改成功，花费" + CITY_PRICE + "金币";
        } else {
            return LiveApi.refuse("金币不足");
        }
        user.put("address", city);
        return LiveApi.result(200, message, null);
    }

    static Set<Integer> groupOf(int uid) {
        return GROUPS.getOrDefault(uid, new TreeSet<>(Arrays.asList(uid)));
    }

    /**
     * A login answer for an account that logged in naming the uid of the account logged in before
     * (the "add account" login): the two accounts are linked; a full group refuses the login.
     */
    static synchronized JSONObject linked(String loggedInUid, JSONObject answer) {
        if (answer.getIntValue("code") != 200 || loggedInUid == null || !loggedInUid.matches("\\d+")) return answer;
        int owner = Integer.parseInt(loggedInUid);
        int joining = answer.getJSONObject("data").getIntValue("uid");
        if (owner == joining || !LiveApi.USERS.containsKey(owner)) return answer;
        Set<Integer> group = groupOf(owner);
        if (group.contains(joining)) return answer;
        if (group.size() >= MAX_LINKED) return LiveApi.refuse("最多只能关联" + MAX_LINKED + "个账号");
        Set<Integer> old = GROUPS.get(joining);
        if (old != null) {
            old.remove(joining);
            if (old.size() == 1) GROUPS.remove(old.iterator().next());
        }
        group.add(joining);
        for (int uid : group) GROUPS.put(uid, group);
        return answer;
    }

    static synchronized JSONObject relationPage(JSONObject user) {
        int me = user.getInteger("uid");
        Set<Integer> group = groupOf(me);
        JSONArray list = new JSONArray();
        for (int uid : group) {
            JSONObject account = LiveApi.USERS.get(uid);
            if (account == null) continue;
            JSONObject item = new JSONObject(true);
            item.put("id", String.valueOf(uid));
            item.put("nickname", account.getString("nickname"));
            item.put("avatar", account.getString("avatar"));
            item.put("is_current", uid == me ? 1 : 0);
            list.add(item);
        }
        JSONObject page = new JSONObject(true);
        page.put("list", list);
        boolean canBind = group.size() < MAX_LINKED;
        page.put("msg", canBind ? "" : "最多只能关联" + MAX_LINKED + "个账号");
        page.put("canBinding", canBind ? 1 : 0);
        // The real-name form is offered while the anti-addiction check (WealthApi) is not done.
        page.put("toAuth", user.containsKey("authCard") ? 0 : 1);
        return LiveApi.result(200, "", page);
    }

    static synchronized JSONObject delRelation(JSONObject user, String delUid) {
        int me = user.getInteger("uid");
        Set<Integer> group = GROUPS.get(me);
        Integer other = delUid != null && delUid.matches("\\d+") ? Integer.valueOf(delUid) : null;
        if (other == null || other == me || group == null || !group.contains(other)) return LiveApi.refuse("该账号未关联");
        group.remove(other);
        GROUPS.remove(other);
        if (group.size() == 1) GROUPS.remove(me);
        return LiveApi.result(200, "", null);
    }

    /** Logs in as a linked account (one of a group of two or more). */
    static synchronized JSONObject switchLogin(String uid) {
        JSONObject user = uid != null && uid.matches("\\d+") ? LiveApi.USERS.get(Integer.valueOf(uid)) : null;
        if (user == null || !GROUPS.containsKey(user.getInteger("uid"))) return LiveApi.refuse("该账号未关联");
        return LiveApi.loginModel(user);
    }
}
