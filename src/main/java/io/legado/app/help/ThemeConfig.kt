/*
 * Maps the theme-mode preference onto AppCompat's default night mode. AppConfig calls it whenever
 * that key changes.
 */
package io.legado.app.help

import android.content.Context
import androidx.appcompat.app.AppCompatDelegate
import io.legado.app.utils.getDefaultSharedPreferences

object ThemeConfig {

    /**
     * Applies the day or night mode that the reader settings ask for.
     */
    fun applyDayNight(context: Context) {
        // A missing key reads as "0", which means follow the system.
        val mode = context.getDefaultSharedPreferences().getString(AppConfig.KEY_THEME_MODE, "0")
        // Any value other than "1" or "2", including null, falls through to follow the system.
        AppCompatDelegate.setDefaultNightMode(
            when (mode) {
                "1" -> AppCompatDelegate.MODE_NIGHT_NO
                "2" -> AppCompatDelegate.MODE_NIGHT_YES
                else -> AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
            }
        )
    }
}
