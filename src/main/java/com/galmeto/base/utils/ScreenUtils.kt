/*
 * Converts between dp and px by the display density and reads the screen size and status bar
 * height; every method accepts a null context, using density 1 or returning 0.
 */
package com.galmeto.base.utils

import android.content.Context

object ScreenUtils {

    /**
     * Adding 0.5 rounds half up for positive values: 10.3 dp at density 3 is 30.9 + 0.5 = 31.4,
     * which gives 31.
     */
    @JvmStatic
    fun dip2px(context: Context?, dp: Float): Int = (dp * density(context) + 0.5f).toInt()

    /**
     * The same rounding in reverse: 100 px at density 3 is 33.3 + 0.5, which gives 33.
     */
    @JvmStatic
    fun px2dip(context: Context?, px: Int): Int = (px / density(context) + 0.5f).toInt()

    /** The screen's width in pixels. */
    @JvmStatic
    fun getScreenW(context: Context?): Int = context?.resources?.displayMetrics?.widthPixels ?: 0

    /** The screen's height in pixels. */
    @JvmStatic
    fun getScreenH(context: Context?): Int = context?.resources?.displayMetrics?.heightPixels ?: 0

    @JvmStatic
    fun getScreenWidth(context: Context?): Int = getScreenW(context)

    @JvmStatic
    fun getScreenHeight(context: Context?): Int = getScreenH(context)

    /** The status bar's height in pixels, 0 when the system does not say. */
    @JvmStatic
    fun getStatusHeight(context: Context?): Int {
        val resources = context?.resources ?: return 0
        // Looks up the framework's own dimension by name; an id of 0 means the platform defines
        // none.
        val id = resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) resources.getDimensionPixelSize(id) else 0
    }

    private fun density(context: Context?): Float = context?.resources?.displayMetrics?.density ?: 1f
}
