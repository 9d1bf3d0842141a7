// Stands in for the cloud object storage (COS) picture upload behind UploadHelper: the file is stored under the app's files folder.
package com.galmeto.base.secret

import android.net.Uri
import android.os.Handler
import android.os.Looper
import com.quararen.ut.AppCache
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream

/**
 * Copies the picture into files/cos/ under a name made of the prefix and the time, reporting the
 * progress as it goes, and answers the stored file's uri as the picture's url. Callbacks arrive on
 * the main thread.
 */
object UploadHelper {

    interface CallBack {
        fun onComplete(url: String)
        fun error()
        fun onProcess(percent: String)
    }

    private val mainHandler = Handler(Looper.getMainLooper())

    fun startUploadPic(file: File, prefix: String, callBack: CallBack) {
        Thread {
            val url = try {
                store(file, prefix, callBack)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            mainHandler.post {
                if (url != null) callBack.onComplete(url) else callBack.error()
            }
        }.start()
    }

    private fun store(file: File, prefix: String, callBack: CallBack): String {
        val dir = File(AppCache.getContext().filesDir, "cos")
        if (!dir.isDirectory && !dir.mkdirs()) throw IllegalStateException("no folder $dir")
        val ext = file.name.substringAfterLast('.', "jpg")
        val target = File(dir, "$prefix${System.currentTimeMillis()}.$ext")
        val total = file.length()
        var done = 0L
        var lastPercent = -1
        FileInputStream(file).use { input ->
            FileOutputStream(target).use { output ->
                val buffer = ByteArray(16 * 1024)
                while (true) {
                    val n = input.read(buffer)
                    if (n < 0) break
                    output.write(buffer, 0, n)
                    done += n
                    val percent = if (total > 0) (done * 100 / total).toInt() else 100
                    if (percent != lastPercent) {
                        lastPercent = percent
                        mainHandler.post { callBack.onProcess("$percent%") }
                    }
                }
            }
        }
        return Uri.fromFile(target).toString()
    }
}
