/*
 * Shows a centered dialog that asks again about the privacy protocol when the user tries to leave
 * it. The return button only closes the dialog, while the exit button calls the default listener's
 * negative callback, closes the dialog and exits the app. TipBuild creates the dialog through
 * newInstance and installs its listener as the default listener.
 */
package com.galmeto.biz.login

import android.widget.TextView
import com.galmeto.base.BaseApplication
import com.galmeto.base.dialog.lifecycledialog.BaseDialogFragment
import com.galmeto.base.dialog.lifecycledialog.BasePNdialogFragment
import com.galmeto.base.dialog.lifecycledialog.gravity.GravityEnum

/**
 *    desc   : 协议退出时，提示隐私协议
 */

class ProtocolAgainTipDialog() :
    BaseDialogFragment() {

    override fun getViewLayoutId(): Int = R.layout.dialog_permission_tip_again

    /**
     * Set in the constructor so they are in place before the dialog is shown; with cancel off,
     * only the two buttons close it.
     */
    init {
        applyCancelable(false)
        applyGravityStyle(GravityEnum.Center)
    }

    override fun createViewModelAndObserveLiveData() {

    }

    override fun init() {

        // view!! relies on init running after the layout view exists.
        view!!.findViewById<TextView>(R.id.tvReturn).setOnClickListener {
            dismiss()
        }

        // The listener is called before dismiss and the app exit, passing a fresh Any() as the
        // value.
        view!!.findViewById<TextView>(R.id.tvExit).setOnClickListener {
            mDefaultListener?.onDialogNegativeClick(this, Any())
            dismiss()
            // 协议退出提示，退出
            BaseApplication.exitAPP(true)
        }
    }

    companion object {

        fun newInstance() =
            ProtocolAgainTipDialog()
    }

    class TipBuild {

        private var tittle: String = ""
        private var content: String = ""
        private var positiveText: String = "确定"
        private var isNeedCancelBtn: Boolean = true
        private var dialogListener: BaseDialogListener? = null

        fun setTittle(tittle: String): TipBuild {
            this.tittle = tittle
            return this
        }

        fun setContent(content: String): TipBuild {
            this.content = content
            return this
        }

        fun setPositiveText(confirm: String): TipBuild {
            this.positiveText = confirm
            return this
        }

        fun isNeedCancelBtn(isNeedCancelBtn: Boolean): TipBuild {
            this.isNeedCancelBtn = isNeedCancelBtn
            return this
        }

        fun setListener(listener: BaseDialogListener): TipBuild {
            this.dialogListener = listener
            return this
        }

        /**
         * The cast is unchecked: a listener that is not a BasePNdialogListener fails here with
         * ClassCastException.
         */
        fun build(): ProtocolAgainTipDialog {
            return newInstance().apply {
                dialogListener?.let {
                    @Suppress("UNCHECKED_CAST")
                    setDefaultListener(it as BasePNdialogFragment.BasePNdialogListener<Any, Any>)
                }
            }
        }
    }
}
