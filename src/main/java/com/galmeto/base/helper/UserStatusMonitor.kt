package com.galmeto.base.helper

import com.jeremyliao.liveeventbus.LiveEventBus

/**
 * Tells the rest of the app when the user's login state changes.
 */
object UserStatusMonitor {

    const val KEY_LOGIN_OUT = "user_login_out"

    fun disPatchLoginOut() {
        LiveEventBus.get(KEY_LOGIN_OUT, Boolean::class.java).post(true)
    }
}
