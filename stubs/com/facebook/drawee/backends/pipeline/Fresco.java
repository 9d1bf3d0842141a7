// Stand-in for Fresco's entry point (the real one loads native code): records that it was initialised.
package com.facebook.drawee.backends.pipeline;

import android.content.Context;

public final class Fresco {
    private static volatile boolean initialized;

    private Fresco() {
    }

    public static void initialize(Context context) {
        initialized = true;
    }

    public static boolean hasBeenInitialized() {
        return initialized;
    }
}
