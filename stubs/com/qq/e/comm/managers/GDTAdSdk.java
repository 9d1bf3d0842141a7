// Stand-in for the Tencent GDT (YLH) ads SDK's GDTAdSdk: keeps the app id; its ads never fill.
package com.qq.e.comm.managers;

import android.content.Context;

public final class GDTAdSdk {
    private static volatile String appId;

    private GDTAdSdk() {
    }

    public static void init(Context context, String id) {
        appId = id;
    }
}
