/*
 * The fragment is a reusable alert. newInstance packs the title, content, confirm text and
 * cancel-button flag into the fragment arguments, and init reads them back into dialog_common_tip
 * once the view exists. TipBuild collects the same values in a chain and also attaches the
 * BaseDialogListener. Both buttons dismiss the dialog, but confirm dismisses before notifying the
 * listener, while cancel notifies first.
 */
package com.galmeto.base.dialog

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.galmeto.base.R
import com.galmeto.base.dialog.lifecycledialog.BaseDialogFragment
import com.galmeto.base.dialog.lifecycledialog.gravity.GravityEnum

/**
 * Tip dialog with a confirm button and an optional cancel button.
 */
class CommonTipDialog : BaseDialogFragment() {
    /**
     * These are set at construction so they are in place before the dialog is created and shown.
     */
    init {
        applyCancelable(false)
        applyGravityStyle(GravityEnum.Center)
    }

    override fun getViewLayoutId(): Int = R.layout.dialog_common_tip

    override fun init() {
        val view = requireView()
        // Without arguments, the title, content, cancel button and confirm text all keep the
        // layout's defaults.
        arguments?.run {
            val title = view.findViewById<TextView>(R.id.tvTitle)
            // An empty or missing title hides the title view; for example, TipBuild without
            // setTittle passes an empty title, so the view is GONE.
            title.visibility = if (TextUtils.isEmpty(getString(TITLE))) View.GONE else View.VISIBLE
            title.text = getString(TITLE)
            view.findViewById<TextView>(R.id.tvContent).text = getCharSequence(CONTENT)
            // The default is true, so a bundle without this key keeps the cancel button visible.
            if (!getBoolean(NEED_CANCEL_BTN, true)) {
                view.findViewById<Button>(R.id.btnCancel).visibility = View.GONE
            }
            // The layout's button text is overridden only when the key is present; newInstance
            // always stores one, and TipBuild's default is 确定.
            getString(TAG_POSITIVE)?.let { view.findViewById<Button>(R.id.btnConfirm).text = it }
        }
        view.findViewById<Button>(R.id.btnCancel).setOnClickListener {
            // Any() is a throwaway payload; the listener receives no data from this dialog.
            mDefaultListener?.onDialogNegativeClick(this, Any())
            dismiss()
        }
        view.findViewById<Button>(R.id.btnConfirm).setOnClickListener {
            // The dialog is dismissed before the listener runs, which is the reverse of the cancel
            // button's order.
            dismiss()
            mDefaultListener?.onDialogPositiveClick(this, Any())
        }
    }

    /**
     * Each setter returns this so calls can be chained, and build goes through newInstance so the
     * texts and flag travel as fragment arguments.
     */
    class TipBuild {
        private var tittle: String = ""
        private var content: CharSequence = ""
        private var positiveText: String = "确定"
        private var isNeedCancelBtn: Boolean = true
        private var dialogListener: BaseDialogListener? = null

        fun setTittle(tittle: String): TipBuild {
            this.tittle = tittle
            return this
        }

        fun setContent(content: CharSequence): TipBuild {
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
            dialogListener = listener
            return this
        }

        fun build(): CommonTipDialog {
            val dialog = newInstance(tittle, content, isNeedCancelBtn, positiveText)
            dialogListener?.let { dialog.setDefaultListener(it) }
            return dialog
        }
    }

    companion object {
        private const val TITLE = "title"
        private const val CONTENT = "content"
        private const val TAG_POSITIVE = "positiveText"
        private const val NEED_CANCEL_BTN = "isNeedCancelBtn"

        /**
         * Everything is stored in arguments rather than fields, and init reads the values back
         * from there.
         */
        fun newInstance(title: String, content: CharSequence, isNeedCancelBtn: Boolean, confirmContent: String): CommonTipDialog {
            return CommonTipDialog().apply {
                arguments = Bundle().apply {
                    putString(TITLE, title)
                    putCharSequence(CONTENT, content)
                    putBoolean(NEED_CANCEL_BTN, isNeedCancelBtn)
                    putString(TAG_POSITIVE, confirmContent)
                }
            }
        }
    }
}
