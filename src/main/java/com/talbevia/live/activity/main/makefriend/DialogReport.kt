/*
 * A report confirmation dialog. Cancel closes it, and tapping the background image shows a fixed
 * toast and closes it.
 */
package com.talbevia.live.activity.main.makefriend

import android.widget.ImageView
import android.widget.TextView
import com.talbevia.live.R
import com.quararen.toast.ToastUtil
import com.galmeto.base.dialog.lifecycledialog.BaseDialogFragment

class DialogReport : BaseDialogFragment() {
    override fun getViewLayoutId(): Int {
        return R.layout.dialog_reportt
    }

    override fun init() {
        requireView().findViewById<TextView>(R.id.tvCancel).setOnClickListener {
            dismiss()

        }
        requireView().findViewById<ImageView>(R.id.imgbg).setOnClickListener {
            // Nothing is sent here; only the toast is shown.
            ToastUtil.show(requireContext(), "举报成功")
            dismiss()

        }
    }
}
