/*
 * TipBuild copies the tip text, an optional auto-close delay and a listener into a new dialog.
 * init shows the text and, for a positive delay, posts a close on the main thread. onDestroyView
 * removes that pending close, so it never runs against a dialog whose view is gone.
 */
package com.galmeto.biz.login.dialog

import android.os.Handler
import android.os.Looper
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import com.galmeto.base.dialog.lifecycledialog.BaseDialogFragment
import com.galmeto.base.dialog.lifecycledialog.BasePNdialogFragment
import com.galmeto.base.dialog.lifecycledialog.gravity.GravityEnum
import com.galmeto.biz.login.R

/**
 *    desc   : 登录失败提示，可在一段时间后自动关闭
 */
class AccountErrorDialog : BaseDialogFragment() {

    private var errorTip: String = ""
    /**
     * Zero or less means no timed close: the dialog stays until it is closed some other way.
     */
    private var autoCloseMillis = 0L
    private val handler = Handler(Looper.getMainLooper())
    /**
     * The isAdded check skips a close that fires after the fragment has left its host; dismissing
     * with state loss allowed also works after the host has saved its state.
     */
    private val closer = Runnable { if (isAdded) dismissAllowingStateLoss() }

    init {
        applyGravityStyle(GravityEnum.Center)
    }

    override fun getViewLayoutId(): Int = R.layout.dialog_account_error

    override fun init() {
        view!!.findViewById<TextView>(R.id.tvErrorTip).text = errorTip
        if (autoCloseMillis > 0) {
            // The delay is counted from when init runs, not from build().
            handler.postDelayed(closer, autoCloseMillis)
        }
    }

    override fun onDestroyView() {
        // The pending close is removed before the view goes, so a dismissed dialog is not closed a
        // second time.
        handler.removeCallbacks(closer)
        super.onDestroyView()
    }

    class TipBuild {
        private var errorTip: String = ""
        private var autoCloseMillis = 0L
        private var dialogListener: BaseDialogListener? = null

        fun setErrorTip(errorTip: String): TipBuild {
            this.errorTip = errorTip
            return this
        }

        /**
         * Closes the dialog after millis; it goes earlier with its host (lifecycle).
         */
        fun setAutoClose(millis: Long, lifecycle: Lifecycle): TipBuild {
            this.autoCloseMillis = millis
            return this
        }

        fun setListener(listener: BaseDialogListener): TipBuild {
            this.dialogListener = listener
            return this
        }

        fun build(): AccountErrorDialog {
            return AccountErrorDialog().apply {
                // this@TipBuild is needed because the dialog has fields with the same names, which
                // apply would otherwise read from the dialog itself.
                errorTip = this@TipBuild.errorTip
                autoCloseMillis = this@TipBuild.autoCloseMillis
                dialogListener?.let {
                    @Suppress("UNCHECKED_CAST")
                    setDefaultListener(it as BasePNdialogFragment.BasePNdialogListener<Any, Any>)
                }
            }
        }
    }
}
