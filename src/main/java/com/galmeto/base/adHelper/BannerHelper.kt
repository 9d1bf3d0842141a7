/*
 * Loads one express banner for a code id into the container and renders it. The loaded ad is kept
 * in ad until destroy releases it.
 */
package com.galmeto.base.adHelper

import android.app.Activity
import android.widget.FrameLayout
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTNativeExpressAd

/**
 * Pangle's banner ad, shown in the given container; without an ad the container stays empty.
 */
class BannerHelper(private val activity: Activity?, private val container: FrameLayout) {

    /**
     * Held only so destroy can release the shown banner.
     */
    private var ad: TTNativeExpressAd? = null

    /**
     * @param width the banner's width in dp
     * @param height its height in dp
     */
    fun loadExpressAd(codeId: String, width: Int, height: Int) {
        // Without an activity nothing is requested and the container is left untouched.
        val context = activity ?: return
        val adSlot = AdSlot.Builder()
            .setCodeId(codeId)
            .setAdCount(1)
            .setExpressViewAcceptedSize(width.toFloat(), height.toFloat())
            .build()
        TTAdSdk.getAdManager().createAdNative(context)
            .loadBannerExpressAd(adSlot, object : TTAdNative.NativeExpressAdListener {
                override fun onError(code: Int, message: String?) {
                    // On error any earlier banner is removed, leaving the container empty.
                    container.removeAllViews()
                }

                override fun onNativeExpressAdLoad(ads: MutableList<TTNativeExpressAd>?) {
                    // Only one ad is asked for; a null or empty result returns here before the
                    // container changes.
                    ad = ads?.firstOrNull() ?: return
                    container.removeAllViews()
                    container.addView(ad!!.expressAdView)
                    // The view is added before render so the rendered ad has a parent to show in.
                    ad!!.render()
                }
            })
    }

    fun destroy() {
        ad?.destroy()
        ad = null
    }
}
