/*
 * Six text parameters, each empty until set, with the same field names as WxPayBean.
 */
package com.galmeto.base.bean

/**
 * 微信支付下单的结果（weixPay）：调起微信支付所需的参数。
 */
class WeiPayResultBean {
    var appid: String = ""
    var partnerid: String = ""
    var prepayid: String = ""
    var noncestr: String = ""
    var timestamp: String = ""
    var sign: String = ""
}
