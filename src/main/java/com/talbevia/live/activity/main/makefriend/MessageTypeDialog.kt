/*
 * A centred dialog with three options. Each option closes it and then runs the same optional
 * callback, so the caller learns only that some option was picked, not which one.
 */
package com.talbevia.live.activity.main.makefriend

import com.talbevia.live.R
import com.galmeto.base.dialog.lifecycledialog.BaseDialogFragment
import com.galmeto.base.dialog.lifecycledialog.gravity.GravityEnum
import kotlinx.android.synthetic.main.dialog_messagetype.*

class MessageTypeDialog : BaseDialogFragment() {
    init {
        applyGravityStyle(GravityEnum.Center)
    }

    override fun getViewLayoutId(): Int {
        return R.layout.dialog_messagetype
    }

    // Set this before the user taps an option; if it is null, a tap only dismisses the dialog.
    var callback: (() -> Unit)? = null

    override fun init() {
        tv1.setOnClickListener {
            dismiss()
            callback?.invoke()
        }
        tv2.setOnClickListener {
            dismiss()
            callback?.invoke()
        }
        tv3.setOnClickListener {
            dismiss()
            callback?.invoke()
        }
    }
}
