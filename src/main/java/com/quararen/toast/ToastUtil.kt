package com.quararen.toast

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.Toast

object ToastUtil {

    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    /**
     * Shows a short toast through ToastFactory's creator, or a plain Toast when none is set. Calls
     * from other threads are moved to the main thread. A null context shows nothing.
     */
    @JvmStatic
    fun show(context: Context?, msg: String?) {
        if (context == null) return
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post { show(context, msg) }
            return
        }
        val creator = ToastFactory.getToastCreator()
        if (creator != null) {
            creator.show(context, msg, Toast.LENGTH_SHORT, 0, 0, 0)
        } else {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
        }
    }
}
