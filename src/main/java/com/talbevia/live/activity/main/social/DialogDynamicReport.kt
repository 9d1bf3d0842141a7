/*
 * Shows a report dialog with four report options and a cancel button. Choosing any option shows a
 * success toast, closes the dialog and then runs the callback set through setItemCLick.
 */
package com.talbevia.live.activity.main.social

import android.widget.TextView
import com.talbevia.live.R
import com.quararen.toast.ToastUtil
import com.galmeto.base.dialog.lifecycledialog.BaseDialogFragment

class DialogDynamicReport : BaseDialogFragment() {

    companion object {
        fun newInstance(): DialogDynamicReport {
            return DialogDynamicReport()
        }
    }

    override fun getViewLayoutId(): Int {
        return R.layout.dialog_dynamic_report
    }

    override fun init() {

        // init needs the fragment's view to exist already; view!! throws if it is null.
        view!!.findViewById<TextView>(R.id.tvCancel).setOnClickListener {
            dismiss()
        }
        // All four options share this handler, so each behaves the same: toast, dismiss, then the
        // caller's callback.
        val click: (tv: TextView) -> Unit = { tv ->
            ToastUtil.show(requireContext(), "举报成功")
            dismiss()
            itemCLick()
        }
        view!!.findViewById<TextView>(R.id.tvReport1).setOnClickListener {
            click(view!!.findViewById(R.id.tvReport1))
        }
        view!!.findViewById<TextView>(R.id.tvReport2).setOnClickListener {
            click(view!!.findViewById(R.id.tvReport2))
        }
        view!!.findViewById<TextView>(R.id.tvReport3).setOnClickListener {
            click(view!!.findViewById(R.id.tvReport3))
        }
        view!!.findViewById<TextView>(R.id.tvReport4).setOnClickListener {
            click(view!!.findViewById(R.id.tvReport4))
        }
    }

    var itemCLick: () -> Unit = {}
        /**
         * The setter is renamed on the JVM because its default name would clash with the explicit
         * setItemCLick below. Until a caller sets a callback, the property holds a no-op.
         */
        @JvmName("putItemCLick") set

    fun setItemCLick(itemCLick: () -> Unit) {
        this.itemCLick = itemCLick
    }

    override fun createViewModelAndObserveLiveData() {
        super.createViewModelAndObserveLiveData()
    }
}
