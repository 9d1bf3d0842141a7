package com.galmeto.biz.login

import android.widget.TextView
import com.galmeto.base.dialog.lifecycledialog.BaseDialogFragment
import com.galmeto.base.dialog.lifecycledialog.BasePNdialogFragment
import com.galmeto.base.dialog.lifecycledialog.gravity.GravityEnum
import java.lang.ref.WeakReference

/**
 *    desc   : 首次启动时的用户协议与隐私政策提示
 */
class ProtocolTipDialog : BaseDialogFragment() {

    override fun getViewLayoutId(): Int = R.layout.dialog_protocol_tip

    /**
     * Like the second prompt, it can only be closed by one of its two buttons.
     */
    init {
        applyCancelable(false)
        applyGravityStyle(GravityEnum.Center)
    }

    override fun init() {
        current = WeakReference(this)
        view!!.findViewById<TextView>(R.id.tvAgree).setOnClickListener {
            dismiss()
            mDefaultListener?.onDialogPositiveClick(this, Any())
        }
        // Declining keeps this dialog under the second prompt, so its "return" shows it again.
        view!!.findViewById<TextView>(R.id.tvDisagree).setOnClickListener {
            mDefaultListener?.onDialogNegativeClick(this, Any())
        }
    }

    companion object {
        private var current: WeakReference<ProtocolTipDialog>? = null

        /**
         * Closes the dialog if one is still showing.
         */
        fun destroy() {
            current?.get()?.dismissAllowingStateLoss()
            current = null
        }
    }

    class TipBuild {
        private var dialogListener: BaseDialogListener? = null

        fun setListener(listener: BaseDialogListener): TipBuild {
            this.dialogListener = listener
            return this
        }

        fun build(): ProtocolTipDialog {
            return ProtocolTipDialog().apply {
                dialogListener?.let {
                    @Suppress("UNCHECKED_CAST")
                    setDefaultListener(it as BasePNdialogFragment.BasePNdialogListener<Any, Any>)
                }
            }
        }
    }
}
