// Stand-in for the Pangle (CSJ) ads SDK's entry point TTAdSdk: starts, but its loaders find no ad.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * init keeps the config, start reports success once init has run, and every ad request made
 * through {@link #getAdManager()} answers on the main thread with error {@link #CODE_NO_AD} "no ad",
 * so the app carries on without ads.
 */
public final class TTAdSdk {
    /** The error code the SDK uses when it has no ad to fill a request. */
    public static final int CODE_NO_AD = 20001;
    public static final String MSG_NO_AD = "no ad";

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static volatile TTAdConfig config;
    private static volatile boolean started;

    private TTAdSdk() {
    }

    public static void init(Context context, TTAdConfig adConfig) {
        config = adConfig;
    }

    public static void start(final Callback callback) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (config == null) {
                    started = false;
                    callback.fail(4000, "TTAdSdk.init has not been called");
                } else {
                    started = true;
                    callback.success();
                }
            }
        });
    }

    public static boolean isInitSuccess() {
        return started;
    }

    public static TTAdManager getAdManager() {
        return new TTAdManager() {
            @Override
            public TTAdNative createAdNative(Context context) {
                return new NoAdNative();
            }
        };
    }

    public interface Callback {
        void success();

        void fail(int code, String msg);
    }

    private static final class NoAdNative implements TTAdNative {

        @Override
        public void loadSplashAd(AdSlot adSlot, final SplashAdListener listener, int timeout) {
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    listener.onError(CODE_NO_AD, MSG_NO_AD);
                }
            });
        }

        @Override
        public void loadBannerExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
            noAd(listener);
        }

        @Override
        public void loadNativeExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
            noAd(listener);
        }

        @Override
        public void loadExpressDrawFeedAd(AdSlot adSlot, NativeExpressAdListener listener) {
            noAd(listener);
        }

        private void noAd(final NativeExpressAdListener listener) {
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    listener.onError(CODE_NO_AD, MSG_NO_AD);
                }
            });
        }
    }
}
