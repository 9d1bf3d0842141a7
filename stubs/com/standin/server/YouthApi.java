// Stand-in for the app's backends: the live API's youth mode (turning it on with a password, turning it off with the same password), kept in the accounts.
package com.standin.server;

import com.alibaba.fastjson.JSONObject;

/**
 * Each account keeps "isOpenAdolescent" (false until youth mode is started) and, while it is on, its
 * youth password ("adolescentPasswd", never sent back). Closing needs that password.
 */
public class YouthApi {

    static void register() {
        StandInServer.route("/User/startAdolescent", r -> MainApi.withUser(r, user -> start(user, r.field("passwd"))));
        StandInServer.route("/User/closeAdolescent", r -> MainApi.withUser(r, user -> close(user, r.field("passwd"))));
    }

    static synchronized JSONObject start(JSONObject user, String passwd) {
        if (passwd == null || !passwd.matches("\\d{1,4}")) return LiveApi.refuse("请输入4位数字密码");
        if (user.getBooleanValue("isOpenAdolescent")) return LiveApi.refuse("青少年模式已开启");
        user.put("adolescentPasswd", passwd);
        user.put("isOpenAdolescent", true);
        return LiveApi.result(200, "", null);
    }

    static synchronized JSONObject close(JSONObject user, String passwd) {
        if (!user.getBooleanValue("isOpenAdolescent")) return LiveApi.refuse("青少年模式未开启");
        if (passwd == null || !passwd.equals(user.getString("adolescentPasswd"))) return LiveApi.refuse("密码错误");
        user.remove("adolescentPasswd");
        user.put("isOpenAdolescent", false);
        return LiveApi.result(200, "", null);
    }
}
