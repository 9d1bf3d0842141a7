package com.galmeto.base.utils

/**
 * The zodiac sign of a birthday's month and day ("03", "21" gives "白羊座"); text that is no date
 * gives "".
 */
fun getConstellationStr(month: String, day: String): String {
    val m = month.toIntOrNull() ?: return ""
    val d = day.toIntOrNull() ?: return ""
    if (m !in 1..12 || d !in 1..31) return ""
    // The day each sign starts in its month, from 摩羯座's second part in January.
    val startDays = intArrayOf(20, 19, 21, 20, 21, 22, 23, 23, 23, 24, 23, 22)
    val signs = arrayOf(
        "摩羯座", "水瓶座", "双鱼座", "白羊座", "金牛座", "双子座",
        "巨蟹座", "狮子座", "处女座", "天秤座", "天蝎座", "射手座", "摩羯座"
    )
    return if (d < startDays[m - 1]) signs[m - 1] else signs[m]
}
