/*
 * Keeps the app id and channel string in companion fields so that code without an Application
 * instance can read them. Subclasses supply both values through abstract methods, which onCreate
 * copies before super.onCreate. The same onCreate also switches debug off and stores this instance
 * as the shared context.
 */
package com.galmeto.base

import android.content.Context
import android.util.Log

import androidx.multidex.MultiDexApplication

import com.quararen.ut.AppCache
import com.quararen.ut.constans.Constants
import com.quararen.ut.helper.ActivityManager

abstract class BaseApplication : MultiDexApplication() {

    companion object{
        var watchTime: Int = 0
        /**
         * Holds 206 until onCreate overwrites it with the subclass value.
         */
        var appId: Int = 206
            /**
             * The JvmName rename keeps this getter from clashing on the JVM with the explicit
             * getAppId() below.
             */
            @JvmName("appIdValue") get

        fun getAppId(): Int = appId
        var chanic: String = "ASO000"

        /**
         * complete 是否退出程序
         */
        fun exitAPP(complete: Boolean) {
            // Every activity is finished in both cases, but only complete=true clears the cached
            // context and ends the process with status 0.
            ActivityManager.get().finishAllActivity()
            if (complete) {
                //这里可以实现APP退出时的逻辑处理
                AppCache.setContext(null)
                System.exit(0)
            }

        }
    }

    override fun onCreate() {
        // Inside the instance, these calls resolve to the subclass overrides rather than to the
        // companion function.
        appId= getAppId()
        chanic= getChanic()
        Constants.DEBUG = false
        AppCache.setContext(this)
        super.onCreate()
        Log.d("BaseApplication", "BaseApplication onCreate")
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)

    }


    abstract fun getAppId(): Int

    abstract fun getChanic(): String

}
