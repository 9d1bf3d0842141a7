package com.galmeto.base.utils

import android.app.ActivityManager
import android.app.ActivityManager.RunningAppProcessInfo
import android.content.Context
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

object Utility {

    private var lastClickTime = -1L

    /**
     * Whether a click counts: false for a click within 500 ms of the one before, so rapid repeat
     * taps are ignored.
     */
    @JvmStatic
    fun checkFastDoubleClick(): Boolean {
        val now = android.os.SystemClock.elapsedRealtime()
        val counts = lastClickTime < 0 || now - lastClickTime >= 500
        lastClickTime = now
        return counts
    }

    /**
     * 1: the app's process is in the foreground, 2: running in the background, 3: not running.
     */
    @JvmStatic
    fun getAppSatus(context: Context?, packageName: String): Int {
        val manager = context?.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager ?: return 3
        val process = manager.runningAppProcesses?.firstOrNull { it.processName == packageName } ?: return 3
        return if (process.importance == RunningAppProcessInfo.IMPORTANCE_FOREGROUND) 1 else 2
    }

    /**
     * Epoch milliseconds (as text) to a "yyyy-MM-dd" date.
     */
    @JvmStatic
    fun getStrTime(time: String): String =
        SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(Date(time.toLong()))

    /**
     * The text to show for a failed request: the server's message, or a plain word on the network
     * when the request never got an answer.
     */
    @JvmStatic
    fun getErrMsg(message: String?): String {
        if (message.isNullOrEmpty() || message.contains("connect", true) || message.contains("timeout", true)
            || message.contains("resolve host", true)) {
            return "网络异常，请稍后重试"
        }
        return message
    }

    /**
     * A "yyyy-MM-dd" date to epoch milliseconds, as text. No date, or text that is not one, gives
     * the current time.
     */
    @JvmStatic
    fun formatTime(time: String?): String {
        val date = try {
            if (time.isNullOrEmpty()) null else SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(time)
        } catch (e: java.text.ParseException) {
            null
        }
        return (date?.time ?: System.currentTimeMillis()).toString()
    }

    /**
     * Full years from a birth time in epoch milliseconds to today: one less while this year's
     * birthday has not yet come.
     */
    @JvmStatic
    fun getAge(birthTime: Long): Int {
        val now = Calendar.getInstance()
        val birth = Calendar.getInstance().apply { timeInMillis = birthTime }
        var age = now.get(Calendar.YEAR) - birth.get(Calendar.YEAR)
        val nowMonth = now.get(Calendar.MONTH)
        val birthMonth = birth.get(Calendar.MONTH)
        if (nowMonth < birthMonth ||
            (nowMonth == birthMonth && now.get(Calendar.DAY_OF_MONTH) < birth.get(Calendar.DAY_OF_MONTH))) {
            age--
        }
        return age
    }
}
