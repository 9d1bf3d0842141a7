package io.legado.app.help

import android.content.Context
import java.io.File
import java.io.PrintWriter

/**
 * Writes an uncaught exception's stack trace to the cache's crash folder, then hands it on to the
 * handler that was there before.
 */
class CrashHandler(private val context: Context) : Thread.UncaughtExceptionHandler {

    private val previous: Thread.UncaughtExceptionHandler? = Thread.getDefaultUncaughtExceptionHandler()

    init {
        Thread.setDefaultUncaughtExceptionHandler(this)
    }

    override fun uncaughtException(thread: Thread, ex: Throwable) {
        try {
            val dir = File(context.externalCacheDir ?: context.cacheDir, "crash").apply { mkdirs() }
            PrintWriter(File(dir, "crash-${System.currentTimeMillis()}.txt")).use { ex.printStackTrace(it) }
        } catch (ignored: Exception) {
        }
        previous?.uncaughtException(thread, ex)
    }
}
