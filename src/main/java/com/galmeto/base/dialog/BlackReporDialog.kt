/*
 * A centered, cancelable dialog with report and block actions, built on ItemListDialog. Cancel,
 * tvNoSay and block each close it, and block also shows a toast. Report opens a nested
 * ItemListDialog listing ConstantCacha.repostList, and that list's choice comes back through a
 * BaseDialogFragment listener.
 */
package com.galmeto.base.dialog

import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.example.basebean.ConstantCacha
import com.quararen.toast.ToastUtil
import com.quararen.ut.AppCache
import com.galmeto.base.R
import com.galmeto.base.dialog.lifecycledialog.BaseDialogFragment
import com.galmeto.base.dialog.lifecycledialog.gravity.GravityEnum

class BlackReporDialog: ItemListDialog() {

    init {
        applyGravityStyle(GravityEnum.Center)
        applyCancelable(true)
    }

    override fun getViewLayoutId(): Int {
        return R.layout.dialog_black_report
    }

    override fun init() {

        view!!.findViewById<TextView>(R.id.tvNoSay).setOnClickListener {
            dismiss()
        }

        view!!.findViewById<TextView>(R.id.rePort).setOnClickListener {
            val itemListDialog = ItemListDialog.newInstance(ConstantCacha.repostList)
            itemListDialog.show(childFragmentManager)

            // The listener is attached right after show(). Any positive click closes this dialog,
            // but only a String choice shows the success toast.
            itemListDialog.setDefaultListener(object : BaseDialogFragment.BaseDialogListener{
                override fun onDialogPositiveClick(d: DialogFragment, any: Any) {
                    if(any is String) {
                        ToastUtil.show(AppCache.getContext(), "举报成功")
                    }
                    dismiss()
                }
            })
        }

        view!!.findViewById<TextView>(R.id.tvCancel).setOnClickListener {
            dismiss()
        }

        view!!.findViewById<TextView>(R.id.tvBlack).setOnClickListener {
            ToastUtil.show(AppCache.getContext(), "已加入黑名单")
            dismiss()
        }
    }

    override fun createViewModelAndObserveLiveData() {

    }
}
