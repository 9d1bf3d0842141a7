package com.quararen.ut;

import android.content.Context;

/**
 * Holds the application context for code that has no Context of its own. The application sets it
 * first thing in onCreate.
 */
public class AppCache {

    private static Context sContext;

    public static Context getContext() {
        return sContext;
    }

    public static void setContext(Context context) {
        sContext = context == null ? null : context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }
}
