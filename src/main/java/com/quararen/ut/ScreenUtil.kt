/*
 * Screen width in pixels, read from the application that AppCache must already hold.
 */
package com.quararen.ut

object ScreenUtil {

    @JvmStatic
    fun getScreenWidth(): Int = AppCache.getContext().resources.displayMetrics.widthPixels
}
