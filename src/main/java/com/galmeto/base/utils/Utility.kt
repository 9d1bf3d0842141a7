package com.galmeto.base.utils

import android.app.ActivityManager
import android.app.ActivityManager.RunningAppProcessInfo
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

object Utility {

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

    /**
     * Hides the soft keyboard that the edit text holds.
     */
    @JvmStatic
    fun hideInputMethod(context: Context, editText: EditText) {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(editText.windowToken, 0)
    }

    /**
     * Shows a user level as a small badge: "Lv.n" on a colour of its band (1-9, 10-19, 20-29, 30+).
     */
    @JvmStatic
    fun getSmallLevelBg(level: Int, textView: TextView) {
        textView.text = "Lv.$level"
        textView.setTextColor(Color.WHITE)
        val colors = intArrayOf(0xFF8BC34A.toInt(), 0xFF03A9F4.toInt(), 0xFF9C27B0.toInt(), 0xFFFF9800.toInt())
        val band = (level / 10).coerceIn(0, colors.size - 1)
        textView.background = GradientDrawable().apply {
            setColor(colors[band])
            cornerRadius = 8f * textView.resources.displayMetrics.density
        }
    }
}
