package com.galmeto.base.dialog.lifecycledialog.cancelable

import androidx.fragment.app.DialogFragment
import androidx.lifecycle.LifecycleObserver

/**
 * Decides whether back presses and outside touches may close the dialog.
 */
abstract class BaseCancelableHandler(protected val fragment: DialogFragment) : LifecycleObserver {

    protected var cancelableFlag = true

    fun setCancelable(cancelable: Boolean) {
        this.cancelableFlag = cancelable
    }

    open fun build(): BaseCancelableHandler = this
}
