/*
 * Six text parameters, each starting empty, with the same field names as WeiPayResultBean.
 */
package com.galmeto.base.bean

/**
 * 微信预支付单：调起微信 SDK 支付所需的参数。
 */
class WxPayBean {
    var appid: String = ""
    var partnerid: String = ""
    var prepayid: String = ""
    var noncestr: String = ""
    var timestamp: String = ""
    var sign: String = ""
}
