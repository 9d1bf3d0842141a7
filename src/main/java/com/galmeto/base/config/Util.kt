/*
 * Reads the running package's version from PackageManager; each call returns an empty name or 0
 * when the package lookup throws.
 */
package com.galmeto.base.config

import android.content.Context
import android.content.pm.PackageManager

/**
 * The installed app's version as the package manager reports it.
 */
object Util {

    @JvmStatic
    fun getAppVersionName(context: Context): String {
        return try {
            // versionName can be null on the returned PackageInfo, so it falls back to an empty
            // string.
            context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            ""
        }
    }

    @JvmStatic
    fun getAppVersionCode(context: Context): Int {
        return try {
            context.packageManager.getPackageInfo(context.packageName, 0).versionCode
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            0
        }
    }
}
