/*
 * A process-wide singleton that holds the IM message operator, a cache of user info held through
 * soft references, and config defaults. Call init first: until then, getIMMessageOperator returns
 * null.
 */
package com.im.libim

import android.content.Context
import com.example.basebean.bean.UserInfoSubBean
import com.im.libim.iminterface.IMMessageOperator
import java.lang.ref.SoftReference

object IMManagerUser {
    // 缓存的用户信息
    var userCache: HashMap<String, SoftReference<UserInfoSubBean>> = HashMap()
    var userinfoProvider: UserinfoProvider = UserinfoProvider.DEFAULT
    var isNeedDefault = false
    var sdkConfig: SdkConfig = SdkConfig.DEFAULT
    /**
     * im信息传输接口
     */
    public var iMMessageOperator: IMMessageOperator? =
        null
        /**
         * The JvmName renames the generated getter, so it does not clash on the JVM with the
         * explicit getIMMessageOperator function below.
         */
        @JvmName("iMMessageOperatorProperty") get

    fun getIMMessageOperator(): IMMessageOperator? {
        return iMMessageOperator
    }



    fun putUserCacha(key: String, vaule: SoftReference<UserInfoSubBean>) {
        userCache.put(key, vaule)
    }

    /**
     * Returns null when the uid has no entry, and also when the garbage collector has cleared the
     * soft reference.
     */
    fun getUserCacha(uid: String?): UserInfoSubBean? {
        val sRUserInfoSubBean: SoftReference<UserInfoSubBean>? = userCache.get(uid)
        sRUserInfoSubBean ?: return null
        return if (sRUserInfoSubBean!!.get() != null) {
            sRUserInfoSubBean!!.get()
        } else {
            null
        }
    }
    /**
     * Stores the operator before calling initIm with the context, so the operator is already set
     * while initIm runs.
     */
    fun init(iMMessageOperator: IMMessageOperator
             ,context:Context) {
        this.iMMessageOperator =iMMessageOperator
        this.iMMessageOperator!!.initIm(context)
    }
}
