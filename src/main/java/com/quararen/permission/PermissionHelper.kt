/*
 * Narrows the asked permissions to those not yet granted, asks for them through PermissionFragment
 * and reports to a PermissionCallback. On a denial only the first denied permission in the
 * caller's order is reported. Its hint text depends on whether Android would still show a
 * rationale, and PermissionDispatcher's interceptors hear of the denial before the callback.
 */
package com.quararen.permission

import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.quararen.prouter.permission.PermissionDispatcher

/**
 * Asks for runtime permissions through the activity. Permissions already granted are not asked
 * again.
 */
class PermissionHelper(private val activity: FragmentActivity) {

    /**
     * Drains the iterator into a list, so the iterator is used up afterwards.
     */
    fun request(permissions: Iterator<String>, callback: PermissionCallback) {
        request(permissions.asSequence().toList(), callback)
    }

    fun request(permissions: Collection<String>, callback: PermissionCallback) {
        val missing = permissions.filter {
            ContextCompat.checkSelfPermission(activity, it) != PackageManager.PERMISSION_GRANTED
        }
        // With nothing missing, including an empty input, onGranted runs synchronously and no
        // fragment is added.
        if (missing.isEmpty()) {
            callback.onGranted()
            return
        }
        PermissionFragment.of(activity).request(missing.toTypedArray()) { answer ->
            val denied = missing.firstOrNull { answer[it] != true }
            if (denied == null) {
                callback.onGranted()
                return@request
            }
            // Without a rationale to show, the system no longer asks: only the settings screen helps.
            val tips = if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, denied)) {
                "需要权限，请在「设置」-「系统设置」-「应用管理」中开启${permissionName(denied)}权限"
            } else {
                "您拒绝了${permissionName(denied)}权限，该功能无法使用"
            }
            PermissionDispatcher.getInstance().dispatchDenied(activity, denied)
            callback.onDenied(denied, tips)
        }
    }

    /**
     * An unlisted permission yields an empty name, so the tip text simply leaves it out.
     */
    private fun permissionName(permission: String): String = when (permission) {
        "android.permission.CAMERA" -> "相机"
        "android.permission.RECORD_AUDIO" -> "麦克风"
        "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE" -> "存储"
        "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION" -> "定位"
        else -> ""
    }
}
