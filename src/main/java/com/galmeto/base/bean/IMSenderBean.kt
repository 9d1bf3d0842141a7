/*
 * Collects the signed-in user's profile and fan state as the sender details of a chat message.
 * Every property except vipLevel is copied from UserInfoManager or FanData once, when the object
 * is built, so later profile changes need a new instance. vipLevel instead re-reads the stored
 * level on each get and uses isNumeric to accept only digit strings.
 */
package com.galmeto.base.bean

import android.text.TextUtils

import com.galmeto.base.helper.UserInfoManager

class IMSenderBean {
    var nickName = UserInfoManager.getUserName()
    /*会员的等级*/
    var vipLevel = 0
        get() {
            // keeps the last value when the stored level is not numeric
            val level = UserInfoManager.getUserInfo()?.vip?.level ?: "0"
            // For example, "12" gives 12, while "-1" or "" fail isNumeric and return the previous
            // value, initially 0.
            if (isNumeric(level)) {
                field = level.toInt()
            }
            return field
        }
    var userId = UserInfoManager.getUserId().toString() + ""
    var avatar = UserInfoManager.getUserInfo()?.avatar ?: ""
    /*聊天室靓号*/
    var isIs_good_number = UserInfoManager.getUserInfo()?.isIs_good_number ?: false

    /*聊天室贵族*/
    var isMember = UserInfoManager.getUserInfo()?.isMember ?: false

    /*聊天室贵族展示*/
    var memberImg = UserInfoManager.getUserInfo()?.memberImg ?: ""


    /*用户等级*/
    var level = UserInfoManager.getUserInfo()?.level ?: 0

    /*聊天室可爱值*/
    var isAdorable = UserInfoManager.getUserInfo()?.adorable.equals("true")

    //本房超管
    var isManager = UserInfoManager.getUserInfo()?.isManager ?: false


    var isFocus = FanData.isFlowed
    var isFans = FanData.isFans
    var fansLevel = FanData.fansLevel
    var fansName = FanData.fansName
    var isFansTalk = FanData.fansTalk
    fun isNumeric(str: String): Boolean {
        if (TextUtils.isEmpty(str)) {
            return false
        }
        for (element in str) {
            println(element)
            if (!Character.isDigit(element)) {
                return false
            }
        }
        return true
    }

}
