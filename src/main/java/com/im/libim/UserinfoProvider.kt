package com.im.libim

import android.text.TextUtils
import android.util.Base64
import com.example.basebean.UserInfoBean
import com.galmeto.base.env.EnvironmentConfig
import com.galmeto.base.helper.UserInfoManager
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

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
             * 直播接口登录下发了 sig 时用它，否则用配置的 IM 密钥对账号签名
             */
            override val sign: String
                get() {
                    val sig = UserInfoManager.getLoginModel()?.sig
                    if (!TextUtils.isEmpty(sig)) {
                        return sig!!
                    }
                    val secret = EnvironmentConfig.IMSDK_SECRECT
                    if (TextUtils.isEmpty(uid) || TextUtils.isEmpty(secret)) {
                        return ""
                    }
                    val mac = Mac.getInstance("HmacSHA256")
                    mac.init(SecretKeySpec(secret!!.toByteArray(), "HmacSHA256"))
                    val content = "identifier:$uid\nsdkappid:${EnvironmentConfig.IMSDK_APPID}"
                    return Base64.encodeToString(mac.doFinal(content.toByteArray()), Base64.NO_WRAP)
                }

            override val nickName: String
                get() = UserInfoBean.mUserInfo?.nickName ?: ""

            override val avatar: String
                get() = UserInfoBean.mUserInfo?.avatar ?: ""
        }
    }
}
