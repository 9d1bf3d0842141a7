/*
 * Tracks the app's activities through lifecycle callbacks. Each activity is held by a weak
 * reference, so the list never keeps one alive. Creation appends an activity, destruction removes
 * it together with any cleared references, and activitySize counts only the references still
 * reachable.
 */
package io.legado.app.help

import android.app.Activity
import android.app.Application
import android.os.Bundle
import java.lang.ref.WeakReference

/**
 * Keeps the app's open activities, newest last.
 */
object LifecycleHelp : Application.ActivityLifecycleCallbacks {

    /**
     * The order of the list is the creation order.
     */
    private val activities = mutableListOf<WeakReference<Activity>>()

    /**
     * Cleared references that have not been removed yet are skipped by this count.
     */
    fun activitySize(): Int = activities.count { it.get() != null }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        activities.add(WeakReference(activity))
    }

    override fun onActivityDestroyed(activity: Activity) {
        // The same pass also drops references whose activity has already been collected.
        activities.removeAll { it.get() == null || it.get() == activity }
    }

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityResumed(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
}
