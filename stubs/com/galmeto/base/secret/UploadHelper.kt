// Stands in for the cloud object storage (COS) picture upload behind UploadHelper: the file goes to the stand-in server's /Upload/file.
package com.galmeto.base.secret

import android.os.Handler
import android.os.Looper
import com.alibaba.fastjson.JSON
import com.galmeto.base.env.EnvironmentConfig
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import android.util.Base64

/**
 * Sends the picture, named by the prefix and the time, to the storage host (EnvironmentConfig.STATIC),
 * reporting the progress as the body goes out, and answers the URL the host gives back. Callbacks
 * arrive on the main thread.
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
                upload(file, prefix, callBack)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            mainHandler.post {
                if (url != null) callBack.onComplete(url) else callBack.error()
            }
        }.start()
    }

    private fun upload(file: File, prefix: String, callBack: CallBack): String? {
        val ext = file.name.substringAfterLast('.', "jpg")
        val name = "$prefix${System.currentTimeMillis()}.$ext"
        val data = Base64.encodeToString(file.readBytes(), Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING)
        val body = ("name=" + URLEncoder.encode(name, "UTF-8") + "&data=" + data).toByteArray(Charsets.UTF_8)
        val connection = URL(EnvironmentConfig.STATIC + "/Upload/file").openConnection() as HttpURLConnection
        try {
            connection.requestMethod = "POST"
            connection.doOutput = true
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
            connection.setFixedLengthStreamingMode(body.size)
            var lastPercent = -1
            connection.outputStream.use { output ->
                var done = 0
                while (done < body.size) {
                    val n = minOf(16 * 1024, body.size - done)
                    output.write(body, done, n)
                    done += n
                    val percent = done * 100 / body.size
                    if (percent != lastPercent) {
                        lastPercent = percent
                        mainHandler.post { callBack.onProcess("$percent%") }
                    }
                }
            }
            if (connection.responseCode != 200) return null
            val answer = JSON.parseObject(connection.inputStream.use { String(it.readBytes(), Charsets.UTF_8) })
            if (answer.getIntValue("code") != 200) return null
            return answer.getJSONObject("data")?.getString("url")
        } finally {
            connection.disconnect()
        }
    }
}
