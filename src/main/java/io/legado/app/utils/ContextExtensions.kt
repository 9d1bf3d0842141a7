/*
 * Gives any Context the app's default SharedPreferences, which ThemeConfig reads the theme mode
 * from.
 */
package io.legado.app.utils

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager

@Suppress("DEPRECATION")
fun Context.getDefaultSharedPreferences(): SharedPreferences =
    PreferenceManager.getDefaultSharedPreferences(this)
