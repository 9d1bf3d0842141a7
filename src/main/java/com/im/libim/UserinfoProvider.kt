package com.im.libim

import com.example.basebean.UserInfoBean
import com.galmeto.base.helper.UserInfoManager

/**
 * IM 登录用户的信息，IMManagerUser.userinfoProvider 持有；登录、重连、连麦消息都从这里取
 */
interface UserinfoProvider {
    /**
     * IM 账号，没有登录用户时为 ""
     */
    val uid: String

    /**
     * IM 登录签名
     */
    val sign: String

    val nickName: String

    val avatar: String

    companion object {
        /**
         * 当前登录用户：IM 账号即发消息时用的 UserInfoBean.uId（数据表用户的 userId），
         * 每次读取都取当前值
         */
        @JvmField
        val DEFAULT: UserinfoProvider = object : UserinfoProvider {
            override val uid: String
                get() = UserInfoBean.uId

            /**
             * 登录接口下发的 sig；签名只由服务端生成，没有下发时为 ""
             */
            override val sign: String
                get() = UserInfoManager.getLoginModel()?.sig ?: ""

            override val nickName: String
                get() = UserInfoBean.mUserInfo?.nickName ?: ""

            override val avatar: String
                get() = UserInfoBean.mUserInfo?.avatar ?: ""
        }
    }
}
