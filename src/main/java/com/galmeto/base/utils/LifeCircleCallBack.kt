/*
 * Wraps success and error callbacks so they stop firing once the given lifecycle reaches
 * ON_DESTROY; the object adds itself as an observer when constructed.
 */
package com.galmeto.base.utils

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

public class LifeCircleCallBack<T> @JvmOverloads constructor(lifecycle: Lifecycle, private val successCall: (T) -> Unit, private val errorCall: ((Throwable) -> Unit)? = null) : LifecycleObserver {
    private val lifecycle: Lifecycle = lifecycle
    private var isOnDestroy = false

    init {
        lifecycle.addObserver(this)
    }

    public fun onSuccess(t: T) {
        if (!isOnDestroy) successCall.invoke(t)
    }

    public fun onError(e: Throwable) {
        if (!isOnDestroy) errorCall?.invoke(e)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public fun onDestroy() {
        lifecycle.removeObserver(this)
        // From here on onSuccess and onError drop their results.
        isOnDestroy = true
    }
}
