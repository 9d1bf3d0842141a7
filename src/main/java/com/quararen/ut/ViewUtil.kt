package com.quararen.ut

object ViewUtil {

    /**
     * dp to px with the application's display density, rounded to the nearest pixel.
     */
    @JvmStatic
    fun dip2px(dpValue: Float): Int {
        val scale = AppCache.getContext().resources.displayMetrics.density
        return (dpValue * scale + 0.5f).toInt()
    }
}
