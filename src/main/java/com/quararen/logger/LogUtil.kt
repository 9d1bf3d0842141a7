package com.quararen.logger

import android.util.Log
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.Executors

object LogUtil {

    private var config: LogConfig = object : LogConfig {}
    private val fileWriter by lazy { Executors.newSingleThreadExecutor() }

    @JvmStatic
    fun init(config: LogConfig) {
        this.config = config
    }

    @JvmStatic
    fun d(msg: String?) = log(Log.DEBUG, config.tag, msg)

    @JvmStatic
    fun i(msg: String?) = log(Log.INFO, config.tag, msg)

    @JvmStatic
    fun e(msg: String?) = log(Log.ERROR, config.tag, msg)

    /** Logs the next line under the given tag: LogUtil.tag("x").e("msg"). */
    @JvmStatic
    fun tag(tag: String): Logger = Logger(tag)

    class Logger internal constructor(private val tag: String) {
        fun d(msg: String?) = log(Log.DEBUG, tag, msg)
        fun i(msg: String?) = log(Log.INFO, tag, msg)
        fun e(msg: String?) = log(Log.ERROR, tag, msg)
    }

    private fun log(priority: Int, tag: String, msg: String?) {
        val conf = config
        if (!conf.enable) return
        val text = msg ?: "null"
        Log.println(priority, tag, text)
        val dir = conf.saveDir ?: return
        val line = "${SimpleDateFormat("MM-dd HH:mm:ss.SSS", Locale.CHINA).format(Date())} $tag: $text\n"
        fileWriter.execute {
            try {
                val folder = File(dir)
                folder.mkdirs()
                val name = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(Date()) + ".log"
                File(folder, name).appendText(line)
            } catch (e: Exception) {
                Log.w("LogUtil", "cannot write log file: ${e.message}")
            }
        }
    }
}
