package com.galmeto.base.bean

/**
 * 我的财富箱：是否已开通 isHasBox，绑定手机 cellphone，箱内金币 coin_box，可存入的金币 coin_remain。
 */
class WealthBoxBean {
    var isHasBox: Boolean = false
    var cellphone: String = ""
    var coin_box: Int = 0
    var coin_remain: Int = 0
}
