/*
 * Tells whether the active network is connected; a null context or a missing connectivity service
 * counts as offline.
 */
package com.quararen.ut

import android.content.Context
import android.net.ConnectivityManager

object NetUtil {

    @JvmStatic
    fun isNetworkAvailable(context: Context?): Boolean {
        val manager = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            ?: return false
        val info = manager.activeNetworkInfo
        return info != null && info.isConnected
    }
}
