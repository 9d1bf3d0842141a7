package io.legado.app.help

import android.content.SharedPreferences
import com.quararen.ut.AppCache

/**
 * Follows the reader settings kept in the default preferences while the app runs.
 */
object AppConfig : SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * "0" follows the system, "1" is always day, "2" always night.
     */
    const val KEY_THEME_MODE = "themeMode"

    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences, key: String?) {
        if (key == KEY_THEME_MODE) {
            ThemeConfig.applyDayNight(AppCache.getContext())
        }
    }
}
