// Stand-in for the in-house OkDownloadExt helper (okdownload's HTTP 416 fix): nothing downloads through okdownload here, so there is nothing to fix.
package com.liulishuo.okdownload;

import android.content.Context;

public final class OkDownloadExt {

    private OkDownloadExt() {
    }

    public static void fix415Bug(Context context) {
    }
}
