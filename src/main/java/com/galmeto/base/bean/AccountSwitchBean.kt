/*
 * Fields default to empty or 0, so a missing key never leaves msg or the flags null.
 */
package com.galmeto.base.bean

/**
 * 快速账号页：可切换的账号列表，加上绑定新账号时的提示 msg 和 canBinding、toAuth 两个标记。
 */
class AccountSwitchBean {
    var list: List<ListBean>? = null
    var msg: String = ""
    var canBinding: Int = 0
    var toAuth: Int = 0

    /**
     * 一个关联账号；is_current 为 1 的是当前登录的账号。
     */
    class ListBean {
        var id: String = ""
        var nickname: String = ""
        var avatar: String = ""
        var is_current: Int = 0
    }
}
