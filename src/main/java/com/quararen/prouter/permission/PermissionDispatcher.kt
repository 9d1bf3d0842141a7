/*
 * Process-wide singleton list of interceptors; PermissionHelper calls dispatchDenied with the
 * first denied permission of a request.
 */
package com.quararen.prouter.permission

import androidx.fragment.app.FragmentActivity

/**
 * Tells the registered interceptors about every permission the user denies to PermissionHelper.
 */
class PermissionDispatcher private constructor() {

    interface PermissionInterceptorCallback {
        fun onPermissionDenied(activity: FragmentActivity, permission: String)
    }

    private val callbacks = ArrayList<PermissionInterceptorCallback>()

    fun addPermissionInterceptorCallback(callback: PermissionInterceptorCallback) {
        // Adding the same instance again does nothing, so each interceptor is called once per
        // denial.
        if (!callbacks.contains(callback)) callbacks.add(callback)
    }

    fun dispatchDenied(activity: FragmentActivity, permission: String) {
        // Iterates over a copy, so an interceptor may add others while being notified.
        callbacks.toList().forEach { it.onPermissionDenied(activity, permission) }
    }

    companion object {
        private val instance = PermissionDispatcher()

        @JvmStatic
        fun getInstance(): PermissionDispatcher = instance
    }
}
