package com.quararen.frame.theme

import com.quararen.ut.AppCache

class ThemeHelper private constructor() {

    /**
     * The resource id of the style named name in packageName, or 0 when there is none.
     */
    fun getTheme(name: String, packageName: String?): Int {
        val context = AppCache.getContext() ?: return 0
        return context.resources.getIdentifier(name, "style", packageName ?: context.packageName)
    }

    companion object {
        private val instance = ThemeHelper()

        @JvmStatic
        fun getInstance(): ThemeHelper = instance
    }
}
