/*
 * Wraps one lazily made main-looper Handler; removeCallbacks only cancels runnables posted through
 * this same handler, matched by instance.
 */
package com.quararen.ut

import android.os.Handler
import android.os.Looper

object MainThreadHelper {

    private val handler by lazy { Handler(Looper.getMainLooper()) }

    @JvmStatic
    fun post(runnable: Runnable) {
        handler.post(runnable)
    }

    @JvmStatic
    fun postDelayed(runnable: Runnable, delayMillis: Long) {
        handler.postDelayed(runnable, delayMillis)
    }

    @JvmStatic
    fun removeCallbacks(runnable: Runnable) {
        handler.removeCallbacks(runnable)
    }
}
