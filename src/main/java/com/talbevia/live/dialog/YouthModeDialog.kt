/*
 * A centered, cancelable dialog fragment that shows a notice with the app name filled in and
 * offers two actions: one opens a route through PRouter, the other dismisses the dialog and
 * notifies an optional callback. The companion object keeps one shared instance. get() creates it
 * lazily, and onDestroy clears it only when the dialog being destroyed is that same instance.
 */
package com.talbevia.live.dialog

import android.widget.LinearLayout
import android.widget.TextView
import com.talbevia.live.R
import com.quararen.prouter.PRouter
import com.galmeto.base.dialog.lifecycledialog.BaseDialogFragment
import com.galmeto.base.dialog.lifecycledialog.gravity.GravityEnum

/**
 *
 *未成年
 */
class YouthModeDialog : BaseDialogFragment() {
    init {
        applyGravityStyle(GravityEnum.Center)
        applyCancelable(true)
    }

    override fun getViewLayoutId(): Int {
        return R.layout.dialog_underage
    }

    override fun init() {
        val tv_content = requireView().findViewById<TextView>(R.id.tv_content)
        // The under_age string is a format pattern, and the app name is inserted into it.
        tv_content.text = String.format(getString(R.string.under_age),getString(R.string.app_name));
        requireView().findViewById<LinearLayout>(R.id.llGoto).setOnClickListener {
            PRouter.openUrl(activity, "/Youth/YouthStartActivity")
        }
        requireView().findViewById<TextView>(R.id.tvClose).setOnClickListener {
            dialog!!.dismiss()
            // Reading an unset lateinit property throws, so the callback is skipped when no caller
            // has assigned it.
            if (this::clickDismiss.isInitialized) {
                clickDismiss.Click()
            }
        }
    }

    interface ClickDismiss {
        fun Click()
    }

    lateinit var clickDismiss: ClickDismiss

    override fun createViewModelAndObserveLiveData() {
    }

    override fun onDestroy() {
        super.onDestroy()
        // The comparison is by identity, so a separately constructed dialog that is destroyed
        // leaves the shared reference in place.
        if (instance === this) {
            instance = null
        }
    }

    companion object {
        private var instance: YouthModeDialog? = null

        private fun setInstance(dialog: YouthModeDialog) {
            instance = dialog
        }

        private fun getInstance(): YouthModeDialog? {
            if (instance == null) {
                instance = YouthModeDialog()
            }
            return instance
        }

        /**
         * One shared dialog is created on the first call and returned by later calls until it is destroyed.
         * getInstance always assigns it, so the assertion holds.
         */
        fun get(): YouthModeDialog {
            return getInstance()!!
        }
    }
}
