/*
 * Loads a splash ad sized to the container, adds its view there, and routes every ending to
 * Callback.over. The endings are error, load timeout, skip and countdown end. The callback must be
 * set before these events arrive, since each call on a null callback is dropped.
 */
package com.galmeto.base.adHelper

import android.app.Activity
import android.widget.FrameLayout
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTSplashAd

/**
 * Pangle's splash ad: shows it in the given container, and calls over() once it ends, fails or
 * times out.
 */
class SplashHelper(private val activity: Activity) {

    /**
     * Read only inside the SDK listeners, so a callback set after an event has fired misses it.
     */
    private var callback: Callback? = null

    fun setCallback(callback: Callback) {
        this.callback = callback
    }

    fun loadSplashAd(container: FrameLayout) {
        val adSlot = AdSlot.Builder()
            .setCodeId("YOUR_TT_SPLASH_CODE_ID")
            .setImageAcceptedSize(container.width, container.height)
            .build()
        TTAdSdk.getAdManager().createAdNative(activity)
            .loadSplashAd(adSlot, object : TTAdNative.SplashAdListener {
                override fun onError(code: Int, message: String?) {
                    callback?.over()
                }

                override fun onTimeout() {
                    callback?.over()
                }

                override fun onSplashAdLoad(ad: TTSplashAd) {
                    // Clears earlier content before the splash view is added.
                    container.removeAllViews()
                    container.addView(ad.splashView)
                    // Skip and countdown end are the ways a shown ad reports its end.
                    ad.setSplashInteractionListener(object : TTSplashAd.AdInteractionListener {
                        override fun onAdSkip() {
                            callback?.over()
                        }

                        override fun onAdTimeOver() {
                            callback?.over()
                        }
                    })
                }
            }, AD_TIME_OUT)
    }

    interface Callback {
        fun over()
    }

    companion object {
        /**
         * Load timeout in milliseconds, passed as the last argument of loadSplashAd; onTimeout
         * fires after it.
         */
        private const val AD_TIME_OUT = 3000
    }
}
