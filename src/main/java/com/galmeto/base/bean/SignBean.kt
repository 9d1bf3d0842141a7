package com.galmeto.base.bean

/**
 * 奢华签到状态：popup_type 1 弹出签到页，3 签到结束；is_hh_show 为 1 时显示倒计时图标 sign_timeIcon
 * 和剩余秒数 surplus_time，否则显示 sign_icon。
 */
class SignBean {
    var popup_type: Int = 0
    var is_hh_show: Int = 0
    var sign_icon: String = ""
    var sign_timeIcon: String = ""
    var surplus_time: Int = 0
}
