/*
 * A process-wide singleton that holds at most one LoadDialog. Every show dismisses the previous
 * dialog first, and cancel drops the reference whether or not the dialog was showing.
 */
package com.galmeto.base.widget

import android.app.Activity
import com.galmeto.base.LoadDialog

/**
 * One loading dialog at a time, over whichever screen asked for it.
 */
class LoadingDialog private constructor() {

    private var dialog: LoadDialog? = null

    fun showLoadingDialog(activity: Activity) {
        showSysLoadingDialog(activity, null)
    }

    fun showSysLoadingDialog(activity: Activity, title: String?) {
        cancelLoadingDialog()
        // A finishing activity gets no dialog, and by this point the old one is already gone.
        if (activity.isFinishing) return
        dialog = LoadDialog(activity).also { it.show(title) }
    }

    fun cancelLoadingDialog() {
        // Only a dialog that is showing is dismissed; the reference is cleared either way.
        dialog?.takeIf { it.isShowing }?.dismiss()
        dialog = null
    }

    companion object {
        private val instance = LoadingDialog()

        @JvmStatic
        fun getInstance(): LoadingDialog = instance
    }
}
