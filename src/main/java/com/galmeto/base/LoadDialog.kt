/*
 * Shows a non-cancelable translucent progress dialog with a title line, where showOnce skips
 * reshowing if the same title is already visible.
 */
package com.galmeto.base

import android.app.Dialog
import android.content.Context
import android.text.TextUtils
import android.widget.TextView

/**
 * The context must be non-null, or the `!!` throws before the dialog is built.
 */
class LoadDialog(context: Context?) : Dialog(context!!, R.style.TranslucentDialog) {

    init {
        setContentView(R.layout.dialog_progress)
        setCancelable(false)
        setCanceledOnTouchOutside(false)
    }

    fun showOnce(title: String? = null) {
        // True when the requested title equals the text already shown, despite its name.
        val isNewTitle = TextUtils.equals(title, findViewById<TextView>(R.id.loadingTitle).text.toString())

        if (isShowing && isNewTitle) {
            return
        }
        // A different title dismisses and reshows the dialog with the new text.
        if (isShowing) {
            dismiss()
        }
        show(title)
    }

    fun show(title: String? = null) {
        findViewById<TextView>(R.id.loadingTitle).text = title
        show()
    }

    override fun show() {
        super.show()
    }
}
