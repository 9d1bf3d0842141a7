/*
 * Passes results to the success and error callbacks only until the observed lifecycle is
 * destroyed. Construction registers the object as an observer and keeps the lifecycle only through
 * a weak reference. Either onFinish or ON_DESTROY unregisters it.
 */
package com.talbevia.live.utils

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import java.lang.ref.WeakReference

class LifecycleCall<T>(
    lifecycle: Lifecycle,
    var error: ((Exception) -> Unit)? = null,
    var success: (T) -> Unit
): LifecycleObserver {

    private var isDestroyed: Boolean = false

    fun onSuccess(data: T) {
        if (!isDestroyed) {
            success.invoke(data)
        }
    }

    fun onFinish() {
        var lifecycle = weak.get()
        lifecycle?.removeObserver(this)
    }

    fun onError(e: Exception) {
        if (!isDestroyed) {
            error?.invoke(e)
        }
    }

    private var weak: WeakReference<Lifecycle>

    init {
        lifecycle.addObserver(this)
        weak = WeakReference(lifecycle)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        // This flag is set before unregistering, so any later onSuccess or onError call is
        // dropped.
        isDestroyed = true
        weak.get()?.removeObserver(this)
        weak.clear()
    }
}
