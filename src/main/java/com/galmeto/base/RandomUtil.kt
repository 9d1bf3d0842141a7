package com.galmeto.base

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.Random

object RandomUtil {

    private val random = Random()

    /**
     * A number from 0 up to, not including, max.
     */
    fun getNum(max: Int): Int = random.nextInt(max)

    /**
     * A number from min up to, not including, max.
     */
    fun getNum(min: Int, max: Int): Int = min + random.nextInt(max - min)

    /**
     * A birthday ("yyyy-MM-dd") of someone between 18 and 35 years old.
     */
    fun getBir(): String {
        val calendar = Calendar.getInstance()
        calendar.add(Calendar.YEAR, -getNum(18, 36))
        calendar.add(Calendar.DAY_OF_YEAR, -getNum(365))
        return SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(calendar.time)
    }
}
