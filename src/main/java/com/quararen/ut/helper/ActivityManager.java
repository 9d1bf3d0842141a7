/*
 * Tracks the application's live activities in creation order, so other code can reach the top one,
 * find one by class, or finish some or all of them. init must run with any context of the
 * application; it registers lifecycle callbacks that append each activity when it is created and
 * drop it when it is destroyed. One shared instance holds the list, and each access to the list
 * holds that manager's lock, so the callbacks and the public methods never see it half-changed.
 */
package com.quararen.ut.helper;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the stack of live activities, filled by lifecycle callbacks once {@link #init} has run for the application.
 * The last entry is the activity created most recently.
 */
public class ActivityManager {

    /**
     * The instance returned by get, and the lock that getActivity uses.
     */
    private static final ActivityManager sInstance = new ActivityManager();

    private final List<Activity> mActivities = new ArrayList<>();
    private Application mApp;

    public static ActivityManager get() {
        return sInstance;
    }

    public synchronized void init(Context context) {
        Application app = (Application) context.getApplicationContext();
        // A second init with the same application returns here, so the callbacks are not
        // registered twice.
        if (app == mApp) {
            return;
        }
        mApp = app;
        mActivities.clear();
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // Takes the same lock as the synchronized methods, so this add cannot interleave
                // with their reads or copies of the list.
                synchronized (ActivityManager.this) {
                    mActivities.add(activity);
                }
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                synchronized (ActivityManager.this) {
                    mActivities.remove(activity);
                }
            }
        });
    }

    /**
     * The top activity, or null when none is alive.
     */
    public synchronized Activity currentActivity() {
        // Activities are appended on creation, so the last entry is the newest live one: with A
        // then B created and both alive, B is returned; once B is destroyed, A is.
        return mActivities.isEmpty() ? null : mActivities.get(mActivities.size() - 1);
    }

    public synchronized void finishTopActivity() {
        Activity top = currentActivity();
        if (top != null) {
            top.finish();
        }
    }

    /**
     * Finishes every live activity of the given class.
     */
    public synchronized void finishActivity(Class<?> clazz) {
        // Loops over a copy, so the list can change during the loop, for example through the
        // destroy callback, without a ConcurrentModificationException.
        for (Activity activity : new ArrayList<>(mActivities)) {
            if (activity.getClass().equals(clazz)) {
                activity.finish();
            }
        }
    }

    public synchronized void finishAllActivity() {
        for (Activity activity : new ArrayList<>(mActivities)) {
            activity.finish();
        }
    }

    /**
     * The most recent live activity of the given class, or null.
     */
    public static Activity getActivity(Class<?> clazz) {
        // Static, so it locks the shared instance itself. It scans from the end, so with two live
        // instances of the class, the one created later is returned.
        synchronized (sInstance) {
            for (int i = sInstance.mActivities.size() - 1; i >= 0; i--) {
                Activity activity = sInstance.mActivities.get(i);
                if (activity.getClass().equals(clazz)) {
                    return activity;
                }
            }
        }
        return null;
    }
}
