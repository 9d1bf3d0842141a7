// Stand-in for the Pangle (CSJ) ads SDK's TTCustomController: the app's privacy switches for the SDK.
package com.bytedance.sdk.openadsdk;

/**
 * Each switch says whether the SDK may read that kind of device data; the app overrides the ones
 * it wants to refuse. The stand-in SDK reads no device data at all.
 */
public abstract class TTCustomController {

    public boolean isCanUseLocation() {
        return true;
    }

    public boolean isCanUsePhoneState() {
        return true;
    }

    public boolean isCanUseWifiState() {
        return true;
    }

    public boolean isCanUseWriteExternal() {
        return true;
    }

    public boolean isCanUseAndroidId() {
        return true;
    }

    public boolean alist() {
        return true;
    }

    public String getDevOaid() {
        return null;
    }
}
