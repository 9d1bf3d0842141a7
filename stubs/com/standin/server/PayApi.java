// Stand-in for the app's backends: the live API's recharge calls (amounts, quota check with its SMS step, orders that stay unpaid, coin balance), kept in memory.
package com.standin.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Amounts: five fixed tiers (cid, rmb, coins). Quota: a day's recharges above {@link #DAY_LIMIT} yuan or a
 * month's above {@link #MONTH_LIMIT} are refused (status 4 / 3); above {@link #DAY_CHECK} a day (status 2)
 * or {@link #MONTH_CHECK} a month (status 5) they need an SMS check first, once per day / month; with no
 * bound phone (cellphone 0) the check binds one. Orders are kept unpaid: no payment channel can be had.
 */
public class PayApi {
    static final int DAY_CHECK = 500;
    static final int MONTH_CHECK = 2000;
    static final int DAY_LIMIT = 5000;
    static final int MONTH_LIMIT = 20000;
    /** cid, rmb, coins */
    static final int[][] TIERS = {{1, 6, 60}, {2, 30, 300}, {3, 98, 980}, {4, 298, 2980}, {5, 648, 6480}};

    /** Orders by order number: cid, uid, channel, paid. */
    public static final Map<String, JSONObject> ORDERS = new ConcurrentHashMap<>();
    /** Recharge entries opened, by type. */
    public static final Map<String, Integer> ENTRIES = new ConcurrentHashMap<>();

    static void register() {
        StandInServer.route("/Config/getRechargeList", r -> withUserRechargeList());
        StandInServer.route("/Config/getAlipayActivity", r -> {
            JSONObject activity = new JSONObject(true);
            activity.put("activity_name", "");
            return LiveApi.result(200, "", activity);
        });
        StandInServer.route("/Config/rechargeQuota", r -> MainApi.withUser(r, user -> quota(user, r.field("cash"))));
        StandInServer.route("/Config/submitorder", r -> MainApi.withUser(r, user -> order(user, r.field("cid"), "alipay")));
        StandInServer.route("/Config/wxpaytradeapi", r -> MainApi.withUser(r, user -> order(user, r.field("cid"), "wxpay")));
        StandInServer.route("/Room/mycoinremain", r -> MainApi.withUser(r, user -> {
            JSONObject remain = new JSONObject(true);
            remain.put("coin_ramin", String.valueOf(user.getIntValue("coin")));
            return LiveApi.result(200, "", remain);
        }));
        StandInServer.route("/User/confirmRechargeSms", r -> MainApi.withUser(r, user ->
                confirm(user, r.field("code"), r.field("smsid"), r.field("type"))));
        StandInServer.route("/Recharge/rechargeStatistics", r -> MainApi.withUser(r, user -> {
            ENTRIES.merge(String.valueOf(r.field("type")), 1, Integer::sum);
            return LiveApi.result(200, "", "");
        }));
    }

    static JSONObject withUserRechargeList() {
        JSONArray list = new JSONArray();
        for (int[] tier : TIERS) {
            JSONObject item = new JSONObject(true);
            item.put("cid", String.valueOf(tier[0]));
            item.put("rmb", tier[1]);
            item.put("coins", tier[2]);
            list.add(item);
        }
        return LiveApi.result(200, "", list);
    }

    static String day() {
        return MainApi.today().toString();
    }

    static String month() {
        return day().substring(0, 7);
    }

    /** What the user paid today and this month (orders are never paid here). */
    static int paid(JSONObject user, String key, String period) {
        return period.equals(user.getString(key + "Period")) ? user.getIntValue(key) : 0;
    }

    static synchronized JSONObject quota(JSONObject user, String cash) {
        if (cash == null || !cash.matches("\\d+")) return LiveApi.refuse("金额不正确");
        int amount = Integer.parseInt(cash);
        int dayTotal = paid(user, "paidDay", day()) + amount;
        int monthTotal = paid(user, "paidMonth", month()) + amount;
        int status;
        if (dayTotal > DAY_LIMIT) status = 4;
        else if (monthTotal > MONTH_LIMIT) status = 3;
        else if (dayTotal > DAY_CHECK && !day().equals(user.getString("rechargeCheckedDay"))) status = 2;
        else if (monthTotal > MONTH_CHECK && !month().equals(user.getString("rechargeCheckedMonth"))) status = 5;
        else status = 1;
        String phone = user.getString("cellphone");
        JSONObject data = new JSONObject(true);
        data.put("status", status);
        data.put("cellphone", phone.isEmpty() ? 0 : 1);
        data.put("yc_phone", phone.length() == 11 ? phone.substring(0, 3) + "****" + phone.substring(7) : "");
        return LiveApi.result(200, "", data);
    }

    /** The SMS check passed: no further check this day (status 2) or this month (any other). */
    static void checked(JSONObject user, String type) {
        if ("2".equals(type)) user.put("rechargeCheckedDay", day());
        else user.put("rechargeCheckedMonth", month());
    }

    static synchronized JSONObject confirm(JSONObject user, String code, String smsid, String type) {
        String phone = user.getString("cellphone");
        if (phone.isEmpty()) return LiveApi.refuse("请先绑定手机号");
        if (!LiveApi.checkCode(phone, "10", code, smsid)) return LiveApi.refuse("验证码错误");
        checked(user, type);
        return LiveApi.result(200, "", null);
    }

    static synchronized JSONObject order(JSONObject user, String cid, String channel) {
        int[] tier = null;
        for (int[] t : TIERS) if (String.valueOf(t[0]).equals(cid)) tier = t;
        if (tier == null) return LiveApi.refuse("充值档位不存在");
        String orderNo = UUID.randomUUID().toString().replace("-", "");
        JSONObject order = new JSONObject(true);
        order.put("order_no", orderNo);
        order.put("uid", user.getInteger("uid"));
        order.put("cid", tier[0]);
        order.put("rmb", tier[1]);
        order.put("channel", channel);
        order.put("paid", false);
        ORDERS.put(orderNo, order);
        JSONObject data = new JSONObject(true);
        if (channel.equals("alipay")) {
            data.put("mdata", "out_trade_no=" + orderNo + "&total_amount=" + tier[1] + "&subject=" + tier[2] + "金币");
        } else {
            data.put("appid", "");
            data.put("partnerid", "");
            data.put("prepayid", orderNo);
            data.put("noncestr", UUID.randomUUID().toString().replace("-", ""));
            data.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            data.put("sign", "");
        }
        return LiveApi.result(200, "", data);
    }
}
