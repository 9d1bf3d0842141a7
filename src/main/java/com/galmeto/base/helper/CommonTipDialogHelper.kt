/*
 * Builds shared tip dialogs; the one shown here formats the honour_title string with the given
 * title and, on the positive button, routes to the achievement page through PRouter.
 */
package com.galmeto.base.helper

import android.content.Context
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.quararen.prouter.PRouter
import com.galmeto.base.R
import com.galmeto.base.dialog.CommonTipDialog
import com.galmeto.base.dialog.lifecycledialog.BaseDialogFragment

/**
 * description ： 一些公用提示框
 */
object CommonTipDialogHelper {
    fun showYaMedalsDialog(context: Context, fm: FragmentManager, title: String) {
        // The dialog is built and shown immediately on the given FragmentManager; negative and
        // dismiss handlers only defer to the default listener behaviour.
        CommonTipDialog.TipBuild()
            .setTittle("提示")
            .setContent(String.format(context.getString(R.string.honour_title), title))
            .setListener(object : BaseDialogFragment.BaseDialogListener {
                override fun onDialogNegativeClick(dialog: DialogFragment, any: Any) {
                    super.onDialogNegativeClick(dialog, any)
                }

                override fun onDismiss(dialog: DialogFragment, any: Any) {
                    super.onDismiss(dialog, any)
                }

                // Only the positive button navigates, using the context passed to
                // showYaMedalsDialog.
                override fun onDialogPositiveClick(dialog: DialogFragment, any: Any) {
                    PRouter.openUrl(context, "/userCenter/myAchievement")
                }
            })
            .build()
            .show(fm)
    }
}
