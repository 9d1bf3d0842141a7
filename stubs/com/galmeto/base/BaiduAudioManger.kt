// Stands in for the Baidu content-audit service (text and picture checks) behind BaiduAudioManger.
package com.galmeto.base

import android.graphics.BitmapFactory
import com.galmeto.base.config.Constant
import java.io.File

/**
 * Checks run on the caller's thread, as the real service's blocking calls did. A text passes unless
 * it holds one of the blocked words the app loaded from the table store's sen_word row into
 * Constant.senList; a picture passes when the file decodes as an image.
 */
class BaiduAudioManger private constructor() {

    fun audioText(text: String): Boolean {
        val words = Constant.senList ?: return true
        return words.none { it.isNotBlank() && text.contains(it.trim(), ignoreCase = true) }
    }

    fun audioPic(file: File): Boolean {
        if (!file.isFile) return false
        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = true
        BitmapFactory.decodeFile(file.path, options)
        return options.outWidth > 0 && options.outHeight > 0
    }

    companion object {
        private val manager by lazy { BaiduAudioManger() }

        @JvmStatic
        fun getInstance(): BaiduAudioManger = manager
    }
}
