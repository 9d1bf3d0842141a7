/*
 * Records microphone audio as AAC in an MPEG-4 file under the app cache's voice folder, one file
 * per take, named by the current millisecond. startRecording and stopRecording must be paired.
 * stopRecording stores the whole seconds elapsed in timeInterval, and the private release resets
 * the recorder and isRecording after a stop or a failed start.
 */
package com.galmeto.chatinput.voice

import android.media.MediaRecorder
import android.os.SystemClock
import com.quararen.logger.LogUtil
import com.quararen.ut.AppCache
import java.io.File

/**
 * 录音：AAC 写到应用缓存目录，停止时算出时长（秒）
 */
class RecorderHelper {
    private var recorder: MediaRecorder? = null
    private var startTime = 0L

    var filePath: String = ""
        private set

    var isRecording = false
        private set

    /** 上一次录音的时长，秒 */
    var timeInterval: Int = 0
        private set

    fun startRecording() {
        if (isRecording) return
        val dir = File(AppCache.getContext().cacheDir, "voice")
        if (!dir.exists()) dir.mkdirs()
        filePath = File(dir, "${System.currentTimeMillis()}.m4a").absolutePath
        timeInterval = 0
        try {
            recorder = MediaRecorder().apply {
                setAudioSource(MediaRecorder.AudioSource.MIC)
                setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
                setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
                setOutputFile(filePath)
                prepare()
                start()
            }
            // Timing starts only after start() returns, and isRecording turns true only if every
            // setup step succeeded.
            startTime = SystemClock.elapsedRealtime()
            isRecording = true
        } catch (e: Exception) {
            LogUtil.e("record--->" + e.message)
            release()
        }
    }

    fun stopRecording() {
        if (!isRecording) return
        // Integer division drops the fraction: 2,900 ms gives 2, and anything under one second
        // gives 0.
        timeInterval = ((SystemClock.elapsedRealtime() - startTime) / 1000).toInt()
        try {
            recorder?.stop()
        } catch (e: Exception) {
            // 录得太短时 stop 会抛异常
            LogUtil.e("record stop--->" + e.message)
        }
        release()
    }

    private fun release() {
        recorder?.release()
        recorder = null
        isRecording = false
    }
}
