/*
 * Adds shared behaviour to a host activity without keeping it alive: it reaches the activity only
 * through a weak reference, and most methods either check that reference first or dereference it
 * with !!. changeTheme applies a theme named by the host's Theme annotation. The lifecycle hooks
 * pause and resume image loading and write log lines. onDestroy pushes ON_DESTROY into a subject
 * that bindUntilEvent filters, so callers get a transformer tied to that lifecycle event.
 */
package com.galmeto.base

import androidx.lifecycle.Lifecycle

import com.quararen.frame.FinalActivity
import com.quararen.frame.theme.Theme
import com.quararen.frame.theme.ThemeHelper
import com.quararen.imageloader.ImageLoader
import com.quararen.logger.LogUtil
import com.quararen.permission.PermissionHelper

import io.reactivex.annotations.CheckReturnValue
import io.reactivex.subjects.PublishSubject

import java.lang.ref.WeakReference

class ActivityProxyImpl(host: FinalActivity) : IActivityProxy {

    /**
     * A WeakReference lets the activity be collected after it finishes, so every use must allow
     * get() to return null.
     */
    private val mHost: WeakReference<FinalActivity> = WeakReference(host)

    /**
     * Built on the first getPermissionHelper call; if the host is gone by then, !! throws
     * NullPointerException.
     */
    private val mPermissionHelper: PermissionHelper by lazy {
        PermissionHelper(mHost.get()!!)
    }

    /**
     * A PublishSubject does not replay, so only streams bound before onDestroy runs will see
     * ON_DESTROY.
     */
    private val lifecycleSubject: PublishSubject<Lifecycle.Event> = PublishSubject.create()

    override fun registerEventBus(any: Any) {
        super.registerEventBus(any)
    }

    override fun unregisterEventBus(any: Any) {
        super.unregisterEventBus(any)
    }

    /**
     * Turns a collected host into an IllegalArgumentException instead of a null dereference
     * further down.
     */
    private fun assertHostValid() {
        if (mHost.get() == null) {
            throw IllegalArgumentException("host lost")
        }
    }

    override fun changeTheme() {
        assertHostValid()
        val annotation = mHost.get()!!.javaClass
        if (!annotation.isAnnotationPresent(Theme::class.java)) {
            return
        }

        val ac = annotation.getAnnotation(Theme::class.java) ?: return
        val themeId = ThemeHelper.getInstance().getTheme(ac.value, mHost.get()?.packageName)
        // A theme id of 0 is treated as "no theme", and the activity keeps its current theme.
        if (themeId != 0) {
            mHost.get()?.setTheme(themeId)
        }
    }

    override fun getPermissionHelper(): PermissionHelper {
        return mPermissionHelper
    }

    fun onStart() {
        LogUtil.i("onStart: ${mHost.get()!!.javaClass}")
    }

    fun onResume() {
        assertHostValid()
        ImageLoader.resume(mHost.get())
        LogUtil.i("onresume: ${mHost.get()!!.javaClass}")
    }

    fun onPause() {
        assertHostValid()
        ImageLoader.pause(mHost.get())
        LogUtil.i("onPause: ${mHost.get()!!.javaClass}")
    }

    fun onDestroy() {
        // This is the only event the class ever emits, so a transformer bound to any other event
        // never fires from here.
        lifecycleSubject.onNext(Lifecycle.Event.ON_DESTROY)
    }

    @CheckReturnValue
    override fun <T> bindUntilEvent(lifeCycleEvent: Lifecycle.Event): IActivityProxy.LifecycleTransformer<T> {
        // For example, bindUntilEvent(ON_DESTROY) passes on exactly the emission made in onDestroy
        // and drops all others.
        val compareLifecycleObservable =
            this.lifecycleSubject.filter {
                it == lifeCycleEvent
            }
        return IActivityProxy.LifecycleTransformer(compareLifecycleObservable)
    }
}
