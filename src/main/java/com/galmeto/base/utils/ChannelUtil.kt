/*
 * Reads the CHANNEL value from the application's manifest meta-data, caches it, and answers baidu
 * and ASO checks by case-insensitive prefix.
 */
package com.galmeto.base.utils

import android.content.Context
import android.content.pm.PackageManager
import com.quararen.ut.AppCache

/**
 * The install channel, read from the manifest's CHANNEL meta-data.
 */
object ChannelUtil {

    private const val DEFAULT_CHANNEL = "ASO000"

    private var channel: String? = null

    @JvmStatic
    fun getChannel(context: Context): String {
        // Later calls return the stored value without asking PackageManager again.
        channel?.let { return it }
        val read = try {
            context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
                .metaData?.get("CHANNEL")?.toString()
        } catch (e: PackageManager.NameNotFoundException) {
            null
        }
        // Absent, empty or unreadable meta-data falls back to DEFAULT_CHANNEL, and that fallback
        // is cached too, so it is never retried.
        return (if (read.isNullOrEmpty()) DEFAULT_CHANNEL else read).also { channel = it }
    }

    /**
     * Uses the context from AppCache; for example, "BaiduStore" matches because startsWith ignores
     * case here.
     */
    @JvmStatic
    fun isBaiduChannel(): Boolean = getChannel(AppCache.getContext()).startsWith("baidu", true)

    /**
     * Channels whose builds go through a store review.
     */
    @JvmStatic
    fun isAuditChannel(): Boolean = getChannel(AppCache.getContext()).startsWith("ASO", true)
}
