/*
 * Wraps PermissionHelper as an Observable that emits one Boolean and completes: true when every
 * permission is granted, false when the helper reports a denial. The check runs again for each
 * subscription.
 */
package com.quararen.permission.tbruyelle.rxpermissions2

import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.quararen.permission.PermissionCallback
import com.quararen.permission.PermissionHelper
import io.reactivex.Observable

/**
 * Permissions as an Observable: request(...) emits true once all are granted, false otherwise.
 * Call it on the main thread.
 */
class RxPermissions(private val activity: FragmentActivity) {

    fun request(vararg permissions: String): Observable<Boolean> = Observable.create { emitter ->
        if (permissions.all { ContextCompat.checkSelfPermission(activity, it) == PackageManager.PERMISSION_GRANTED }) {
            emitter.onNext(true)
            emitter.onComplete()
            return@create
        }
        PermissionHelper(activity).request(permissions.toList(), object : PermissionCallback() {
            override fun onGranted() {
                emitter.onNext(true)
                emitter.onComplete()
            }

            override fun onDenied(permission: String?, tips: String?) {
                emitter.onNext(false)
                emitter.onComplete()
            }
        })
    }
}
