/*
 * Holds one app-wide receiver for account-abnormal system notices, null until the app assigns it;
 * each callback gets the notice's message body as a string.
 */
package com.example.basebean

/**
 * 账号异常系统通知（顶号、登录异常、封号、公告弹窗）的接收者，由应用注册
 */
object AbnirmityListenerImp {

    var abnormityListener: AbnormityListener? = null

    interface AbnormityListener {
        /**
         * 顶号
         */
        fun normalUPLOG(msgBody: String)

        /**
         * 登录异常
         */
        fun normalWaplogin(msgBody: String)

        /**
         * 封号
         */
        fun forbid(msgBody: String)

        /**
         * 弹窗公告
         */
        fun normalOrganizeWelfare(msgBody: String)
    }
}
