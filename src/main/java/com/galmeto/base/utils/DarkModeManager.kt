/*
 * Reads the night bits of the app context's current uiMode; only UI_MODE_NIGHT_YES counts as dark,
 * so an undefined mode reads as light.
 */
package com.galmeto.base.utils

import android.content.res.Configuration
import com.quararen.ut.AppCache

/**
 * 深色模式：跟随系统的夜间模式。
 */
object DarkModeManager {
    @JvmStatic
    fun isDarkMode(): Boolean =
        AppCache.getContext().resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK ==
                Configuration.UI_MODE_NIGHT_YES
}
