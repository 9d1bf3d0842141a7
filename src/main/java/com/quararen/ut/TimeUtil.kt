package com.quararen.ut

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object TimeUtil {

    enum class Format(val format: String) {
        Y_M_D_CN("yyyy年MM月dd日")
    }

    /**
     * Formats a time in milliseconds with the given SimpleDateFormat pattern.
     */
    @JvmStatic
    fun getDateString(millis: Long, format: String): String {
        return SimpleDateFormat(format, Locale.CHINA).format(Date(millis))
    }
}
