package com.galmeto.base

import android.content.Context
import android.widget.Toast
import com.quararen.toast.ToastCreator

/**
 * The app's toast creator: a plain Toast, placed by gravity when one is given.
 */
open class MyToastImpl : ToastCreator {

    override fun show(
        context: Context?,
        msgStr: CharSequence?,
        duration: Int,
        gravity: Int,
        xOffset: Int,
        yOffset: Int
    ): Toast? {
        if (context == null) return null
        val toast = Toast.makeText(context, msgStr, duration)
        if (gravity != 0) {
            toast.setGravity(gravity, xOffset, yOffset)
        }
        toast.show()
        return toast
    }
}
