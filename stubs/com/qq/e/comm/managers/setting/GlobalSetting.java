// Stand-in for the Tencent GDT (YLH) ads SDK's GlobalSetting: keeps the app's privacy choices.
package com.qq.e.comm.managers.setting;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class GlobalSetting {
    private static final Map<String, Boolean> agreeReadPrivacyInfo = Collections.synchronizedMap(new HashMap<String, Boolean>());

    private GlobalSetting() {
    }

    /** Each entry says whether the SDK may read that identifier (e.g. "android_id" false). */
    public static void setAgreeReadPrivacyInfo(Map<String, Boolean> info) {
        agreeReadPrivacyInfo.clear();
        if (info != null) {
            agreeReadPrivacyInfo.putAll(info);
        }
    }
}
