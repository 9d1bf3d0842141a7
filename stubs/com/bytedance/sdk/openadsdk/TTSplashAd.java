// Stand-in for the Pangle (CSJ) ads SDK's TTSplashAd: a loaded splash ad.
package com.bytedance.sdk.openadsdk;

import android.view.View;

/**
 * The stand-in SDK never loads an ad, so no instance of this type is ever handed to the app.
 */
public interface TTSplashAd {

    View getSplashView();

    void setSplashInteractionListener(AdInteractionListener listener);

    /** Hears the shown splash ad end: skipped by the user, or its time over. */
    interface AdInteractionListener {
        void onAdSkip();

        void onAdTimeOver();
    }
}
