/*
 * Reports and clears the app cache, which lives in three fixed folders for network, log and image
 * data. The size is summed over all three folders and then turned into a KB or MB string.
 */
package com.galmeto.moudule.user.utils

import com.quararen.ut.FileUtil
import com.quararen.ut.constans.FileConstants
import com.galmeto.base.ext.floatFormat
import java.io.File

class CacheUtils {

    fun clearCache(){
        FileUtil.deleteDir(File(FileConstants.CACHE_NETWORK_DIR))
        FileUtil.deleteDir(File(FileConstants.CACHE_LOG_DIR))
        FileUtil.deleteDir(File(FileConstants.CACHE_IMAGE_DIR))
    }

    fun getCacheSize():Long{
        return FileUtil.getDirSize(FileConstants.CACHE_NETWORK_DIR) + FileUtil.getDirSize(
            FileConstants.CACHE_LOG_DIR
        ) + FileUtil.getDirSize(FileConstants.CACHE_IMAGE_DIR)
    }

    @get:JvmName("cacheSizeFormat")
    val cacheSizeFormat: String
        get() = getCacheSizeFormat()

    fun getCacheSizeFormat():String{
        // Integer division truncates, so 3,000,000 bytes gives 2929 KB; because that is over 1024
        // it becomes 2929/1024 ≈ 2.86, formatted with floatFormat(2) plus "MB". Exactly 1024 KB
        // stays "1024KB".
        val cacheSize: Long = getCacheSize() / 1024
        return if (cacheSize > 1024) {
            (cacheSize.toDouble() / 1024).floatFormat(2) + "MB"
        } else {
            "${cacheSize}KB"
        }
    }
}
