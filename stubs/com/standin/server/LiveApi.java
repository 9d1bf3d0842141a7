// Stand-in for the app's backend servers: the live API's accounts (logins, passwords, tokens, SMS codes), kept in memory.
package com.standin.server;

import com.alibaba.fastjson.JSONObject;

import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Pattern;

/**
 * The live API answers {"code":200,"message":"","data":...}; any other code is a refusal that the app
 * shows with its message. An SMS code is "sent" by printing it; it is checked, and used up, by the
 * call that names its type.
 */
public class LiveApi {
    static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");
    private static final Random RANDOM = new Random();

    /** The accounts by uid. */
    static final Map<Integer, JSONObject> USERS = new ConcurrentHashMap<>();
    /** The last code sent to each phone for each purpose (type), with its smsid. */
    public static final Map<String, String[]> CODES = new ConcurrentHashMap<>();
    private static int nextUid = 100001;

    static void register() {
        StandInServer.route("/User/sendSms", r -> sendSms(r.field("cellphone"), r.field("type")));
        StandInServer.route("/Login/login", r -> AccountApi.linked(r.field("uid"), login(r.field("phone"), r.field("password"))));
        StandInServer.route("/Login/loginByCode", r -> AccountApi.linked(r.field("uid"), loginByCode(r.field("phone"), r.field("code"), r.field("smsid"))));
        StandInServer.route("/Login/touristLogin", r -> touristLogin(r.field("uuid")));
        StandInServer.route("/Login/autoLogin", r -> autoLogin(r.field("uid")));
    }

    public static JSONObject result(int code, String message, Object data) {
        JSONObject answer = new JSONObject(true);
        answer.put("code", code);
        answer.put("message", message);
        answer.put("data", data);
        return answer;
    }

    static JSONObject refuse(String message) {
        return result(400, message, null);
    }

    /** Makes an account; a phone or a device id may be given. */
    public static synchronized JSONObject newUser(String cellphone, String password, String uuid) {
        int uid = nextUid++;
        JSONObject user = new JSONObject(true);
        user.put("uid", uid);
        user.put("nickname", "用户" + uid);
        user.put("avatar", "");
        user.put("cellphone", cellphone == null ? "" : cellphone);
        user.put("password", password == null ? "" : password);
        user.put("uuid", uuid == null ? "" : uuid);
        user.put("token", UUID.randomUUID().toString());
        user.put("new", true);
        USERS.put(uid, user);
        return user;
    }

    static JSONObject byPhone(String phone) {
        for (JSONObject user : USERS.values()) {
            if (phone != null && !phone.isEmpty() && phone.equals(user.getString("cellphone"))) return user;
        }
        return null;
    }

    /** What a login answers: the account without its password, marked new only the first time. */
    static JSONObject loginModel(JSONObject user) {
        JSONObject model = new JSONObject(true);
        model.putAll(user);
        model.remove("password");
        model.remove("uuid");
        model.remove("adolescentPasswd");
        model.put("isOpenAdolescent", user.getBooleanValue("isOpenAdolescent"));
        user.put("new", false);
        return result(200, "", model);
    }

    static JSONObject sendSms(String phone, String type) {
        if (phone == null || !PHONE.matcher(phone).matches()) return refuse("手机号格式不正确");
        String code = String.format("%04d", RANDOM.nextInt(10000));
        String smsid = UUID.randomUUID().toString();
        CODES.put(phone + "#" + type, new String[]{code, smsid});
        System.out.println("[sms] to " + phone + " (type " + type + "): " + code);
        JSONObject data = new JSONObject(true);
        data.put("smsid", smsid);
        return result(200, "", data);
    }

    /** Checks, and uses up, the code last sent to phone for type. */
    public static boolean checkCode(String phone, String type, String code, String smsid) {
        String[] sent = CODES.get(phone + "#" + type);
        if (sent == null || !sent[0].equals(code) || (smsid != null && !sent[1].equals(smsid))) return false;
        CODES.remove(phone + "#" + type);
        return true;
    }

    static JSONObject login(String account, String password) {
        JSONObject user = byPhone(account);
        if (user == null && account != null && account.matches("\\d{1,9}")) user = USERS.get(Integer.valueOf(account));
        if (user == null || user.getString("password").isEmpty() || !user.getString("password").equals(password)) {
            return refuse("账号或密码错误");
        }
        return loginModel(user);
    }

    static JSONObject loginByCode(String phone, String code, String smsid) {
        if (!checkCode(phone, "2", code, smsid)) return refuse("验证码错误");
        JSONObject user = byPhone(phone);
        return loginModel(user != null ? user : newUser(phone, null, null));
    }

    static JSONObject touristLogin(String uuid) {
        if (uuid == null || uuid.isEmpty()) return refuse("设备信息缺失");
        for (JSONObject user : USERS.values()) {
            if (uuid.equals(user.getString("uuid"))) return loginModel(user);
        }
        return loginModel(newUser(null, null, uuid));
    }

    static JSONObject autoLogin(String uid) {
        JSONObject user = uid != null && uid.matches("\\d+") ? USERS.get(Integer.valueOf(uid)) : null;
        return user == null ? refuse("登录已失效，请重新登录") : loginModel(user);
    }
}
