package com.quararen.ut;

import android.app.Application;

/**
 * Holds the application for code that has no Context of its own. The application sets it first
 * thing in onCreate.
 */
public class AppCache {

    private static Application sContext;

    public static Application getContext() {
        return sContext;
    }

    public static void setContext(Application context) {
        sContext = context;
    }
}
