// Stand-in for the Tencent GDT (YLH) ads SDK's SplashAD: a splash request that always answers "no ad".
package com.qq.e.ads.splash;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.qq.e.comm.util.AdError;

public class SplashAD {
    /** The error code the SDK uses when it has no ad to fill a request. */
    public static final int CODE_NO_AD = 5004;

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final SplashADListener listener;

    public SplashAD(Context context, String posId, SplashADListener listener) {
        this(context, posId, listener, 0);
    }

    public SplashAD(Context context, String posId, SplashADListener listener, int fetchDelay) {
        this.listener = listener;
    }

    /** Loads and shows the ad in container; the stand-in has none, so onNoAD follows on the main thread. */
    public void fetchAndShowIn(ViewGroup container) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onNoAD(new AdError(CODE_NO_AD, "no ad"));
                }
            }
        });
    }
}
