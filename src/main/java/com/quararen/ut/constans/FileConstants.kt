package com.quararen.ut.constans

import android.content.Context
import java.io.File

/**
 * Cache folders, under the app's cache dir once initFileConfig has run. Each path ends with "/",
 * so a file name can be appended directly.
 */
object FileConstants {

    @JvmField
    var CACHE_IMAGE_DIR = ""

    @JvmField
    var CACHE_VIDEO_DIR = ""

    @JvmField
    var CACHE_LOG_DIR = ""

    @JvmField
    var CACHE_NETWORK_DIR = ""

    @JvmStatic
    fun initFileConfig(context: Context) {
        val root = context.externalCacheDir ?: context.cacheDir
        CACHE_IMAGE_DIR = dir(root, "image")
        CACHE_VIDEO_DIR = dir(root, "video")
        CACHE_LOG_DIR = dir(root, "log")
        CACHE_NETWORK_DIR = dir(root, "network")
    }

    private fun dir(root: File, name: String): String {
        val dir = File(root, name)
        dir.mkdirs()
        return dir.absolutePath + File.separator
    }
}
