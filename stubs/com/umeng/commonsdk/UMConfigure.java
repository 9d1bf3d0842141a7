// Stand-in for the Umeng common (analytics) SDK's UMConfigure: no analytics here, so nothing is recorded or sent.
package com.umeng.commonsdk;

import android.content.Context;

public final class UMConfigure {

    private UMConfigure() {
    }

    public static void preInit(Context context, String appKey, String channel) {
    }
}
