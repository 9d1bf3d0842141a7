// Stands in for the Baidu content-audit service (text and picture checks) behind BaiduAudioManger.
package com.galmeto.base

import com.galmeto.base.config.Constant
import java.io.File

/**
 * Checks run on the caller's thread, as the real service's blocking calls did. A text passes unless
 * it holds one of the blocked words the app loaded from the table store's sen_word row into
 * Constant.senList; a picture passes when the file is a JPEG, PNG, GIF, BMP or WebP image.
 */
class BaiduAudioManger private constructor() {

    fun audioText(text: String): Boolean {
        val words = Constant.senList ?: return true
        return words.none { it.isNotBlank() && text.contains(it.trim(), ignoreCase = true) }
    }

    fun audioPic(file: File): Boolean {
        if (!file.isFile) return false
        val head = ByteArray(12)
        val n = file.inputStream().use { it.read(head) }
        if (n < 4) return false
        fun starts(vararg bytes: Int) = bytes.indices.all { head[it] == bytes[it].toByte() }
        return starts(0xFF, 0xD8, 0xFF) ||                      // JPEG
            starts(0x89, 0x50, 0x4E, 0x47) ||                   // PNG
            starts(0x47, 0x49, 0x46, 0x38) ||                   // GIF
            starts(0x42, 0x4D) ||                               // BMP
            (n >= 12 && starts(0x52, 0x49, 0x46, 0x46) &&
                String(head, 8, 4, Charsets.US_ASCII) == "WEBP")  // WebP
    }

    companion object {
        private val manager by lazy { BaiduAudioManger() }

        @JvmStatic
        fun getInstance(): BaiduAudioManger = manager
    }
}
