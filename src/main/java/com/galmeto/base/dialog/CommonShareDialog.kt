/*
 * A share dialog in which tapping the root layout, shareMemory or shareWeiChat only dismisses it.
 * It sets no gravity or cancelable options of its own, so it relies on BaseDialogFragment's
 * settings.
 */
package com.galmeto.base.dialog

import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.galmeto.base.R
import com.galmeto.base.dialog.lifecycledialog.BaseDialogFragment

class CommonShareDialog : BaseDialogFragment() {


    override fun getViewLayoutId(): Int {
        return R.layout.dialog_common_share
    }

    override fun init() {
        view!!.findViewById<RelativeLayout>(R.id.rlRoot).setOnClickListener {
            dismiss()
        }
        view!!.findViewById<LinearLayout>(R.id.shareMemory).setOnClickListener {
            dismiss()
        }
        view!!.findViewById<LinearLayout>(R.id.shareWeiChat).setOnClickListener {
            dismiss()
        }

    }
}
