/*
 * Overlay shown while recording: a one-second ticker writes the elapsed whole seconds into the
 * time label, and the tip text and background switch between the recording and cancel states. The
 * ticker keeps reposting itself until release is called, which also resets the start time.
 */
package com.galmeto.chatinput.voice

import android.content.Context
import android.os.SystemClock
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import com.galmeto.chatinput.R

/**
 * 录音时盖在聊天上的提示：录音中显示已录秒数和“上滑取消”，滑到取消区域显示“松开取消”
 */
class VoiceRecordView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private lateinit var tvTime: TextView
    private lateinit var tvTip: TextView
    private var startTime = 0L

    private val ticker: Runnable by lazy {
        object : Runnable {
        override fun run() {
            tvTime.text = "${(SystemClock.elapsedRealtime() - startTime) / 1000}\""
            // Reposts itself, so only removeCallbacks in showRecording or release stops the chain.
            postDelayed(this, 1000)
        }
        }
    }

    init {
        inflate(context, R.layout.base_voice_record_view, this)
        orientation = VERTICAL
        tvTime = findViewById(R.id.tvRecordTime)
        tvTip = findViewById(R.id.tvRecordTip)
    }

    fun showRecording() {
        // Only the first call after release starts the clock, so moving between the cancel and
        // recording states does not reset the count.
        if (startTime == 0L) {
            startTime = SystemClock.elapsedRealtime()
            removeCallbacks(ticker)
            ticker.run()
        }
        tvTip.setText(R.string.voice_record_slide_cancel)
        setBackgroundResource(R.drawable.bg_voice_recording)
    }

    fun showCancel() {
        tvTip.setText(R.string.voice_record_release_cancel)
        setBackgroundResource(R.drawable.bg_voice_cancel)
    }

    fun release() {
        removeCallbacks(ticker)
        startTime = 0L
    }
}
