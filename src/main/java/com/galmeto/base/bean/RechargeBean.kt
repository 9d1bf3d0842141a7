package com.galmeto.base.bean

/**
 * 充值额度检查的结果：status 1 可直接支付，2、5 需先验证码，3 当月不可充，4 当日不可充；
 * cellphone 为 1 时验证码发到 yc_phone。
 */
class RechargeBean {
    var status: Int = 0
    var cellphone: Int = 0
    var yc_phone: String = ""
}
