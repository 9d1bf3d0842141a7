package com.galmeto.base.dialog.lifecycledialog.cancelable

import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent

/**
 * Hands the flag to the fragment before its dialog is created.
 */
class CanCancelHandler(fragment: DialogFragment) : BaseCancelableHandler(fragment) {

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        fragment.isCancelable = cancelableFlag
    }
}
