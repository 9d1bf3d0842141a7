/*
 * A button listener for a CommonDialog3 that opens the noble VIP page on a positive click and
 * closes that dialog on either the positive path or a dismiss.
 */
package com.galmeto.moudule.user.dialog

import androidx.fragment.app.DialogFragment
import com.alibaba.android.arouter.launcher.ARouter
import com.quararen.prouter.PRouter
import com.galmeto.base.dialog.CommonDialog3
import com.galmeto.base.dialog.lifecycledialog.BaseDialogFragment

internal class CommonDialogListener(private val commonDialog: CommonDialog3) :
    BaseDialogFragment.BaseDialogListener {

    override fun onDialogPositiveClick(dialog: DialogFragment, any: Any) {
        // Builds an ARouter postcard with type 5 and pageVipLevel 1. It is opened with the
        // dialog's own context, so the dialog must still be attached when the click arrives.
        val noble = ARouter.getInstance().build("/userCenter/VipNobleActivity")
            .withInt("type", 5)
            .withInt("pageVipLevel", 1)
        PRouter.openUrl(commonDialog.requireContext(),noble)
        commonDialog.dismiss()
    }

    override fun onDismiss(dialog: DialogFragment, any: Any) {
        commonDialog.dismiss()
    }
}
