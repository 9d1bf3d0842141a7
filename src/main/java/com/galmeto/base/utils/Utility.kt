package com.galmeto.base.utils

import android.app.ActivityManager
import android.app.ActivityManager.RunningAppProcessInfo
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.widget.TextView
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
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
     * The device maker's brand name as the system reports it (e.g. "OPPO", "Meizu").
     */
    @JvmStatic
    fun getPhoneBrand(): String = android.os.Build.BRAND ?: ""

    /**
     * The key the page fetcher (SpiderBuilder.appKey) knows this app by: its application id.
     */
    @JvmStatic
    fun getSpiderKey(): String = com.quararen.ut.AppCache.getContext().packageName

    /**
     * The small level badge: the level as its text on a rounded badge whose colour tells the band
     * (0-29, 30-59, 60-89, 90-99, 100 up), the same bands as the level page's progress bar.
     */
    @JvmStatic
    fun getSmallLevelBg(level: Int, textView: TextView) {
        val color = when (level) {
            in 0..29 -> "#50B4FF"
            in 30..59 -> "#0CD986"
            in 60..89 -> "#D741FF"
            in 90..99 -> "#FF2E87"
            else -> "#FF4C24"
        }
        textView.text = level.toString()
        textView.setTextColor(Color.WHITE)
        textView.background = GradientDrawable().apply {
            setColor(Color.parseColor(color))
            cornerRadius = 8 * textView.resources.displayMetrics.density
        }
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

    /** Whether the text is a whole number: one or more digits, nothing else. */
    @JvmStatic
    fun isNumeric(str: String): Boolean = str.isNotEmpty() && str.all { it in '0'..'9' }
    /**
     * 秒数转为 "HH:mm:ss"，例如 "3725" 为 "01:02:05"；不是数字时为 "00:00:00"。
     */
    @JvmStatic
    fun secToTime(time: String): String {
        val seconds = time.toLongOrNull() ?: 0L
        return String.format(Locale.CHINA, "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60)
    }

    /**
     * 收起输入框的软键盘。
     */
    @JvmStatic
    fun closeKeybord(editText: EditText, context: Context) {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(editText.windowToken, 0)
    }
    /**
     * Hides the soft keyboard that the edit text holds.
     */
    @JvmStatic
    fun hideInputMethod(context: Context, editText: EditText) = closeKeybord(editText, context)
}
