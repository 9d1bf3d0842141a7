package com.galmeto.base.bean

/**
 * 支付宝下单的结果：mdata 是交给支付宝 SDK 的订单串。
 */
class SubmitorderBean {
    var mdata: String = ""
}
