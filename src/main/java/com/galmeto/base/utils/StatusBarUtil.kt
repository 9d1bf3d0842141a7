/*
 * Looks up the framework's status_bar_height dimension by name and gives 0 when it is absent;
 * unlike ScreenUtils.getStatusHeight, the context must not be null.
 */
package com.galmeto.base.utils

import android.content.Context

/**
 * 状态栏：系统状态栏的高度。
 */
object StatusBarUtil {
    @JvmStatic
    fun getStatusBarHeight(context: Context): Int {
        val id = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) context.resources.getDimensionPixelSize(id) else 0
    }
}
