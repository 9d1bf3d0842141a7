package com.quararen.http

import android.content.Context
import com.quararen.renovace2.Renovace

object HttpHelper {

    /**
     * Points Renovace's services and posts at hostUrl. configClass may be an okhttp3.Interceptor
     * class (with a no-argument constructor); it is then added to every request. An empty host
     * leaves the current one.
     */
    @JvmStatic
    fun init(context: Context, hostUrl: String?, configClass: Class<*>?, debug: Boolean) {
        if (hostUrl.isNullOrEmpty()) return
        Renovace.init(hostUrl, configClass)
    }
}
