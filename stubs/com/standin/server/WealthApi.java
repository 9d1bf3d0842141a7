// Stand-in for the app's backends: the live API's wealth box (coins kept apart under a password), the youth password's reset by SMS, and the anti-addiction real-name check, kept in the accounts.
package com.standin.server;

import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.ResolverStyle;

/**
 * Each account keeps its coins ("coin"), and once the box is opened its box password ("boxPwd", never
 * sent back) and the coins in the box ("coinBox"). Coins move between the two only in whole positive
 * amounts that the side they leave holds. The real-name check keeps "authName"/"authCard" once an ID
 * of the right form was given.
 */
public class WealthApi {
    /** The coins the first real-name check gives (the form's promise). */
    static final int AUTH_COINS = 100;
    /** SMS type of the youth password's reset. */
    static final String YOUTH_SMS = "10";
    /** SMS type of the box password's reset (the app sends "9"). */
    static final String BOX_SMS = "9";

    static void register() {
        StandInServer.route("/Config/myWealthBox", r -> MainApi.withUser(r, WealthApi::myWealthBox));
        StandInServer.route("/Config/lockBox", r -> MainApi.withUser(r, user -> lockBox(user, r.field("pwd"), r.field("re_pwd"))));
        StandInServer.route("/Config/saveCoin", r -> MainApi.withUser(r, user -> saveCoin(user, r.field("save_coin"))));
        StandInServer.route("/Config/takeoutCoin", r -> MainApi.withUser(r, user -> takeoutCoin(user, r.field("save_coin"), r.field("pwd"))));
        StandInServer.route("/Config/findBoxPwd", r -> MainApi.withUser(r, user -> findBoxPwd(user,
                r.field("cellphone"), r.field("password"), r.field("code"), r.field("cid"))));
        StandInServer.route("/User/resetAdolescent", r -> MainApi.withUser(r, user -> resetAdolescent(user,
                r.field("cellphone"), r.field("code"), r.field("smsid"), r.field("passwd"))));
        StandInServer.route("/live/userAuthInfo", r -> MainApi.withUser(r, WealthApi::userAuthInfo));
        StandInServer.route("/Openauth/userCardRecognition", r -> MainApi.withCaller(r, user ->
                userCardRecognition(user, r.field("name"), r.field("cardId"), r.field("source"))));
    }

    static boolean hasBox(JSONObject user) {
        return user.containsKey("boxPwd");
    }

    /** A whole positive amount, or -1. */
    static int amount(String coins) {
        if (coins == null || !coins.matches("\\d{1,9}")) return -1;
        int n = Integer.parseInt(coins);
        return n > 0 ? n : -1;
    }

    static JSONObject myWealthBox(JSONObject user) {
        JSONObject box = new JSONObject(true);
        box.put("isHasBox", hasBox(user));
        box.put("cellphone", user.getString("cellphone"));
        box.put("coin_box", user.getIntValue("coinBox"));
        box.put("coin_remain", user.getIntValue("coin"));
        return LiveApi.result(200, "", box);
    }

    static synchronized JSONObject lockBox(JSONObject user, String pwd, String rePwd) {
        if (hasBox(user)) return LiveApi.refuse("保险箱已开通");
        if (pwd == null || !pwd.matches("\\d{6}")) return LiveApi.refuse("请设置6位数字密码");
        if (!pwd.equals(rePwd)) return LiveApi.refuse("两次输入密码不一致");
        user.put("boxPwd", pwd);
        user.put("coinBox", 0);
        return LiveApi.result(200, "", null);
    }

    static synchronized JSONObject saveCoin(JSONObject user, String coins) {
        if (!hasBox(user)) return LiveApi.refuse("请先开通财富保险箱");
        int n = amount(coins);
        if (n < 0) return LiveApi.refuse("请输入正确的金币数量");
        if (n > user.getIntValue("coin")) return LiveApi.refuse("金币不足");
        user.put("coin", user.getIntValue("coin") - n);
        user.put("coinBox", user.getIntValue("coinBox") + n);
        return LiveApi.result(200, "", null);
    }

    static synchronized JSONObject takeoutCoin(JSONObject user, String coins, String pwd) {
        if (!hasBox(user)) return LiveApi.refuse("请先开通财富保险箱");
        if (!user.getString("boxPwd").equals(pwd)) return LiveApi.refuse("保险箱密码错误");
        int n = amount(coins);
        if (n < 0) return LiveApi.refuse("请输入正确的金币数量");
        if (n > user.getIntValue("coinBox")) return LiveApi.refuse("保险箱金币不足");
        user.put("coinBox", user.getIntValue("coinBox") - n);
        user.put("coin", user.getIntValue("coin") + n);
        return LiveApi.result(200, "", null);
    }

    static synchronized JSONObject findBoxPwd(JSONObject user, String phone, String password, String code, String cid) {
        if (!hasBox(user)) return LiveApi.refuse("请先开通财富保险箱");
        if (user.getString("cellphone").isEmpty() || !user.getString("cellphone").equals(phone)) return LiveApi.refuse("请使用绑定的手机号");
        if (password == null || !password.matches("\\d{6}")) return LiveApi.refuse("请设置6位数字密码");
        if (!LiveApi.checkCode(phone, BOX_SMS, code, cid)) return LiveApi.refuse("验证码错误");
        user.put("boxPwd", password);
        return LiveApi.result(200, "", null);
    }

    static synchronized JSONObject resetAdolescent(JSONObject user, String phone, String code, String smsid, String passwd) {
        if (!user.getBooleanValue("isOpenAdolescent")) return LiveApi.refuse("青少年模式未开启");
        if (user.getString("cellphone").isEmpty() || !user.getString("cellphone").equals(phone)) return LiveApi.refuse("请使用绑定的手机号");
        if (passwd == null || !passwd.matches("\\d{1,4}")) return LiveApi.refuse("请输入4位数字密码");
        if (!LiveApi.checkCode(phone, YOUTH_SMS, code, smsid)) return LiveApi.refuse("验证码错误");
        user.put("adolescentPasswd", passwd);
        return LiveApi.result(200, "", null);
    }

    static JSONObject userAuthInfo(JSONObject user) {
        JSONObject info = new JSONObject(true);
        boolean done = user.containsKey("authCard");
        info.put("is_auth", done ? "1" : "0");
        info.put("is_new", done ? "0" : "1");
        info.put("send_coin", String.valueOf(AUTH_COINS));
        return LiveApi.result(200, "", info);
    }

    static synchronized JSONObject userCardRecognition(JSONObject user, String name, String card, String source) {
        if (user.containsKey("authCard")) return LiveApi.refuse("已完成实名认证");
        if (name == null || name.trim().isEmpty()) return LiveApi.refuse("请输入姓名");
        if (!idCardForm(card)) return LiveApi.refuse("身份证号码格式不正确");
        user.put("authName", name.trim());
        user.put("authCard", card.toUpperCase());
        user.put("coin", user.getIntValue("coin") + AUTH_COINS);
        return LiveApi.result(200, "认证成功", null);
    }

    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String CHECKS = "10X98765432";

    /** An 18-character resident ID: 17 digits with a real birth date, then its check character. */
    static boolean idCardForm(String card) {
        if (card == null || !card.matches("\\d{17}[\\dXx]")) return false;
        try {
            LocalDate birth = LocalDate.parse(card.substring(6, 14),
                    DateTimeFormatter.ofPattern("uuuuMMdd").withResolverStyle(ResolverStyle.STRICT));
            if (birth.isAfter(LocalDate.now()) || birth.getYear() < 1900) return false;
        } catch (Exception e) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) sum += (card.charAt(i) - '0') * WEIGHTS[i];
        return CHECKS.charAt(sum % 11) == Character.toUpperCase(card.charAt(17));
    }
}
