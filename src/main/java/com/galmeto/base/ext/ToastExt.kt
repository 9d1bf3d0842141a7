package com.galmeto.base.ext

import android.content.Context

/**
 * The message-first forms of String.asToast, for callers that pass the text as an argument.
 */
fun asToast(message: String, context: Context?) {
    message.asToast(context)
}

fun asToast(message: String) {
    message.asToast()
}
