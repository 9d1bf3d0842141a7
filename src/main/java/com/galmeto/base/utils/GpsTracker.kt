/*
 * start() runs synchronously and asks for no new fix: it takes the newest cached fix of the
 * enabled providers, turns it into a locality, and writes that into address.
 */
package com.galmeto.base.utils

import android.annotation.SuppressLint
import android.content.Context
import android.location.Geocoder
import android.location.LocationManager
import com.quararen.ut.AppCache
import java.util.Locale

/**
 * 定位：start() 取系统最近一次的定位，换成城市名放进 address。
 * 没有定位结果（没有定位服务、没有权限、设备没有位置）时 address 保持为空，调用方自行兜底。
 */
object GpsTracker {

    /** 最近一次定位得到的城市名；没有定位结果时为空串。 */
    var address: String = ""

    @SuppressLint("MissingPermission")
    fun start() {
        val context = AppCache.getContext() ?: return
        // Without a location service, start() returns and leaves address untouched.
        val manager = context.getSystemService(Context.LOCATION_SERVICE) as? LocationManager ?: return
        val location = try {
            // Providers with no cached fix are dropped; of the rest, the fix with the latest time
            // wins.
            manager.getProviders(true).mapNotNull { manager.getLastKnownLocation(it) }.maxByOrNull { it.time }
        } catch (e: SecurityException) {
            // Missing permission ends start() the same way as having no fix.
            null
        } ?: return
        val city = try {
            // Only the first result's locality is used, asked for in the Chinese locale.
            Geocoder(context, Locale.CHINA).getFromLocation(location.latitude, location.longitude, 1)
                ?.firstOrNull()?.locality
        } catch (e: Exception) {
            null
        }
        // A failed or empty lookup keeps the earlier city, so address does not go back to empty
        // once it has been set.
        if (!city.isNullOrEmpty()) address = city
    }
}
