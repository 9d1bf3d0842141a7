package com.talbevia.live

import com.bytedance.sdk.openadsdk.TTCustomController

/**
 * What the ad SDK may read of the device: nothing beyond what the app itself asked the user for.
 */
class MyCustomController : TTCustomController() {

    override fun isCanUseLocation(): Boolean = false

    override fun isCanUsePhoneState(): Boolean = false

    override fun isCanUseWifiState(): Boolean = false

    override fun isCanUseAndroidId(): Boolean = false
}
