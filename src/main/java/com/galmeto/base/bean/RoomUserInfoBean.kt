/*
 * An empty outer type holding one two-field nested holder, both fields defaulted.
 */
package com.galmeto.base.bean

/**
 * 直播间里的用户信息；SafetyListBean 为用过的平安礼物选择（choose）及是否未中（notWin）。
 */
class RoomUserInfoBean {
    class SafetyListBean {
        var choose: String = ""
        var notWin: Int = 0
    }
}
