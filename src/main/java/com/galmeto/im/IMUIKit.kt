/*
 * Process-wide holder of the avatar listener; getSessionListener may return null.
 */
package com.galmeto.im

/**
 * 聊天界面的全局设置：头像事件的监听（没有设置时头像不响应）
 */
object IMUIKit {
    private var sessionListener: SessionEventListener? = null

    @JvmStatic
    fun getSessionListener(): SessionEventListener? = sessionListener
}
