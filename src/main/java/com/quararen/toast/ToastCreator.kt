package com.quararen.toast

import android.content.Context
import android.widget.Toast

/**
 * Makes and shows a toast for ToastUtil; set one with ToastFactory.setToastCreator. Returns the
 * toast, or null when none was made.
 */
interface ToastCreator {
    fun show(
        context: Context?,
        msgStr: CharSequence?,
        duration: Int,
        gravity: Int,
        xOffset: Int,
        yOffset: Int
    ): Toast?
}
