/*
 * Declares what an activity helper must supply: theme switching, a permission helper and
 * lifecycle-bound Rx transformers. It also gives default EventBus methods that check registration
 * first, so repeated calls change nothing.
 */
package com.galmeto.base

import androidx.lifecycle.Lifecycle

import com.quararen.permission.PermissionHelper

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer

import org.greenrobot.eventbus.EventBus

interface IActivityProxy {
    fun changeTheme()

    fun getPermissionHelper(): PermissionHelper

    fun <T> bindUntilEvent(lifeCycleEvent: Lifecycle.Event): LifecycleTransformer<T>

    /**
     * The check keeps repeat calls harmless, since EventBus throws when the same subscriber
     * registers twice.
     */
    fun registerEventBus(any: Any) {
        if (!EventBus.getDefault().isRegistered(any)) {
            EventBus.getDefault().register(any)
        }
    }

    fun unregisterEventBus(any: Any) {
        if (EventBus.getDefault().isRegistered(any)) {
            EventBus.getDefault().unregister(any)
        }
    }

    class LifecycleTransformer<T> : ObservableTransformer<T, T> {
        /**
         * Lifecycle signal stream, where any emission ends every stream this transformer is
         * applied to.
         */
        internal val observable: Observable<*>

        constructor(observable: Observable<*>) {
            this.observable = observable
        }

        // Stops the upstream as soon as the lifecycle observable emits
        override fun apply(upstream: Observable<T>): ObservableSource<T> {
            return upstream.takeUntil(observable)
        }
    }
}
