/*
 * Centered confirm dialog whose two buttons notify mDefaultListener, as positive or negative, with
 * empty data and then dismiss.
 */
package com.talbevia.live.activity.main.social

import android.widget.TextView
import com.talbevia.live.R
import com.galmeto.base.dialog.lifecycledialog.BaseDialogFragment
import com.galmeto.base.dialog.lifecycledialog.gravity.GravityEnum

class DialogTiXingDialog : BaseDialogFragment() {

    init {
        applyGravityStyle(GravityEnum.Center)
    }

    override fun getViewLayoutId(): Int {
        return R.layout.dialog_tixing
    }

    override fun init() {

        // With no listener set, either button only closes the dialog.
        view!!.findViewById<TextView>(R.id.tvSure).setOnClickListener {
            mDefaultListener?.onDialogPositiveClick(this, "")
            dismiss()
        }
        view!!.findViewById<TextView>(R.id.tvCancel).setOnClickListener {
            mDefaultListener?.onDialogNegativeClick(this, "")
            dismiss()
        }
    }
}
