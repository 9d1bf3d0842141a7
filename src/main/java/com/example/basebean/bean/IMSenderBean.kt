/*
 * Describes the current user as a chat message sender, copying profile fields from UserInfoBean
 * and FanData when the object is built.
 */
package com.example.basebean.bean

import android.text.TextUtils
import com.example.basebean.UserInfoBean

class IMSenderBean {

    var isManager: Boolean = false
    var isMember: Boolean = false
    var vipLevel: Int = 0

    var nickName: String? = null
    var userId = ""
    var avatar = ""


    var level: Int = 0
    var isFans: Boolean = false

    /**
     * Fields are copied once here, so later profile changes are not picked up; a missing profile
     * gives an empty avatar and level 0.
     */
    init {
        nickName = UserInfoBean.mUserInfo?.nickName
        userId = UserInfoBean.uId.toString() + ""
        avatar = UserInfoBean.mUserInfo?.avatar ?: ""
        level = UserInfoBean.mUserInfo?.levelSub ?: 0
        isFans = FanData.isFans
    }


    /**
     * Returns true only for a non-empty string whose every character passes Character.isDigit:
     * "123" gives true, while "12a" and "" give false.
     */
    fun isNumeric(str: String): Boolean {
        if (TextUtils.isEmpty(str)) {
            return false
        }
        val leng = str.length
        for (i in 0 until leng) {
            println(str[i])
            if (!Character.isDigit(str[i])) {
                return false
            }
        }
        return true
    }

}
