/*
 * Wraps a plain AlertDialog and replaces its window content with a layout holding a percentage
 * label and a progress bar. show builds the dialog once per instance and caches both views.
 * setProgress writes to those views, so it must come after show. cancelDialog and showDialog hide
 * and reshow the same dialog.
 */
package com.galmeto.bzupdate.dialog

import android.app.Activity
import android.app.AlertDialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ProgressBar
import android.widget.TextView
import com.galmeto.bzupdate.R

class UpdateDialog {

    private var dialog: AlertDialog? = null
    var tvProcess: TextView? = null
    var pbProgress: ProgressBar? = null

    var activity: Activity? = null

    fun show(context: Activity) {
        // Repeat calls do nothing, so each instance owns at most one dialog.
        if (dialog == null) {
            activity = context
            dialog = AlertDialog.Builder(context).create()
            dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog!!.setCanceledOnTouchOutside(false)
            dialog!!.setCancelable(false)
            // On a finishing activity the dialog is only created, not shown, so its window and
            // views still exist for the lines below.
            if (!context.isFinishing) {
                dialog!!.show()
            } else {
                dialog!!.create()
            }
            val window = dialog!!.window

            window!!.attributes = window.attributes
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window.setGravity(Gravity.CENTER)
            // Content is set after the dialog is created because AlertDialog installs its own layout
            // when first created.
            window.setContentView(R.layout.update_dialog)
            // Clearing this flag lets views in the custom layout take soft-keyboard focus.
            window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM)
            tvProcess = window.findViewById<View>(R.id.tvProcess) as TextView
            pbProgress = window.findViewById<View>(R.id.pbProgress) as ProgressBar
        }
    }

    /**
     * Expects a percentage; 42 sets the bar to 42 and the text to "42%".
     */
    fun setProgress(progress: Int) {
        pbProgress!!.progress = progress
        tvProcess!!.text = "" + progress + "%"
    }

    fun cancelDialog() {
        // A failing dismiss only prints its stack trace, so closing never throws to the caller.
        try {
            dialog?.let {
                it.dismiss()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Shows again only a dialog that exists and is hidden; before show it does nothing.
     */
    fun showDialog() {
        dialog?.let {
            if (!it.isShowing) {
                it.show()
            }
        }
    }
}
