/*
 * Process-wide holder of the logged-in user and of the registered bean factory; uId reads through
 * mUserInfo on every access, so setting mUserInfo to null makes uId "".
 */
package com.example.basebean

import com.example.basebean.bean.UserInfoSubBean
import com.example.basebean.bean.im.BaseIMMiddleBean

/**
 * 当前登录用户的信息；另外保存应用注册的 IM 消息 bean 工厂，IMMessage 发消息时用它创建 BaseIMMiddleBean
 */
object UserInfoBean {

    var mUserInfo: UserInfoSubBean? = null

    /**
     * 当前用户 id，没有用户信息时为 ""
     */
    val uId: String
        get() = mUserInfo?.userId ?: ""

    private var baseIMMiddleBeanListener: GetBaseIMMiddleBeanListener? = null

    fun setSetBaseIMMiddleBeanListener(listener: GetBaseIMMiddleBeanListener) {
        baseIMMiddleBeanListener = listener
    }

    /**
     * 应用启动时（MainApplication.onCreate）注册，之前调用会抛出异常
     */
    fun getSetBaseIMMiddleBeanListener(): GetBaseIMMiddleBeanListener {
        // Returns the factory itself, not a bean; getListener() must then be called on it to
        // obtain a BaseIMMiddleBean.
        return baseIMMiddleBeanListener
            ?: throw IllegalStateException("setSetBaseIMMiddleBeanListener has not been called")
    }

    interface GetBaseIMMiddleBeanListener {
        fun getListener(): BaseIMMiddleBean
    }
}
