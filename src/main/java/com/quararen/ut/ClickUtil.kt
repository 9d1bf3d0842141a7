package com.quararen.ut

import android.os.SystemClock

object ClickUtil {

    private const val MIN_CLICK_INTERVAL = 500L
    private var lastClickTime = 0L

    /**
     * False for a click that comes within 500 ms of the last allowed one.
     */
    @JvmStatic
    fun isClickAvalible(): Boolean {
        val now = SystemClock.elapsedRealtime()
        if (lastClickTime != 0L && now - lastClickTime < MIN_CLICK_INTERVAL) {
            return false
        }
        lastClickTime = now
        return true
    }
}
