/*
 * Fetches a splash ad for posId and shows it in the container in one call. Only dismissal and
 * no-ad reach Callback.over; the other listener events do nothing.
 */
package com.galmeto.base.adHelper

import android.app.Activity
import android.widget.FrameLayout
import com.qq.e.ads.splash.SplashAD
import com.qq.e.ads.splash.SplashADListener
import com.qq.e.comm.util.AdError

/**
 * GDT's splash ad for the given position: calls over() once it is dismissed or has no ad.
 */
class SplashHelperYlh(private val activity: Activity, private val posId: String) {

    private var callback: Callback? = null

    fun setCallback(callback: Callback) {
        this.callback = callback
    }

    fun fetchSplashAD(container: FrameLayout) {
        // fetchAndShowIn both loads and displays the ad in the container.
        SplashAD(activity, posId, object : SplashADListener {
            override fun onADDismissed() {
                callback?.over()
            }

            override fun onNoAD(error: AdError?) {
                callback?.over()
            }

            // Presentation, clicks, ticks, exposure and load time are ignored, so none of them
            // ends the splash.
            override fun onADPresent() {}

            override fun onADClicked() {}

            override fun onADTick(millisUntilFinished: Long) {}

            override fun onADExposure() {}

            override fun onADLoaded(expireTimestamp: Long) {}
        }).fetchAndShowIn(container)
    }

    interface Callback {
        fun over()
    }
}
