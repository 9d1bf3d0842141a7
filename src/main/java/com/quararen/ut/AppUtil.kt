package com.quararen.ut

import android.content.Context
import android.content.pm.PackageManager

object AppUtil {

    /**
     * The versionCode of the installed app, or 0 when the package cannot be read.
     */
    @JvmStatic
    fun getVersionCode(context: Context): Int {
        return try {
            context.packageManager.getPackageInfo(context.packageName, 0).versionCode
        } catch (e: PackageManager.NameNotFoundException) {
            0
        }
    }
}
