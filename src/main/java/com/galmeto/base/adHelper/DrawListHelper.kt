/*
 * Requests three express ads per call. Depending on isFeed it uses the native feed loader or the
 * draw feed loader, and passes the ads to the Callback. Every loaded ad is also kept here, so
 * onDestroy can release all of them at once.
 */
package com.galmeto.base.adHelper

import android.app.Activity
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTNativeExpressAd

/**
 * Pangle's ads mixed into a list: up to three per page, handed to the caller to place.
 *
 * @param isFeed true for a feed's native ads, false for full-screen draw ads
 */
class DrawListHelper(private val activity: Activity, private val isFeed: Boolean) {

    /**
     * Grows with each successful load and empties only in onDestroy.
     */
    private val ads = mutableListOf<TTNativeExpressAd>()

    fun loadListAd(codeId: String, callback: Callback) {
        val adSlot = AdSlot.Builder()
            .setCodeId(codeId)
            .setAdCount(3)
            .build()
        val listener = object : TTAdNative.NativeExpressAdListener {
            override fun onError(code: Int, message: String?) {
                callback.onFail()
            }

            override fun onNativeExpressAdLoad(loaded: MutableList<TTNativeExpressAd>?) {
                // A null or empty result is reported as onFail, the same as an error.
                if (loaded.isNullOrEmpty()) {
                    callback.onFail()
                    return
                }
                ads.addAll(loaded)
                // The caller gets the same list that was just stored, and places the ads itself.
                callback.onSucc(loaded)
            }
        }
        val adNative = TTAdSdk.getAdManager().createAdNative(activity)
        if (isFeed) {
            adNative.loadNativeExpressAd(adSlot, listener)
        } else {
            adNative.loadExpressDrawFeedAd(adSlot, listener)
        }
    }

    fun onDestroy() {
        // Destroys every ad from all loads so far.
        ads.forEach { it.destroy() }
        ads.clear()
    }

    interface Callback {
        fun onSucc(ads: MutableList<TTNativeExpressAd>?)
        fun onFail()
    }
}
