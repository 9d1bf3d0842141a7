/*
 * Counts down in whole seconds by having a Handler re-send one message to itself every 1000 ms,
 * passing each remaining value to onTick and ending with onFinish. start resets the remaining time
 * to millisInFuture and sends the first message at once. cancel and the ON_DESTROY observer drop
 * all pending messages. Lifecycle pause and resume only mute or unmute the listener callbacks, so
 * the count keeps running while paused.
 */
package com.galmeto.base.utils

import android.os.Handler
import android.os.Message
import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent

class TimeCountUtil : LifecycleObserver {
    var millis = 0
    val millisInFuture: Int

    var isCountDownTimering = false
        private set
    private var isPause = false
    var timeCountUtilListener: TimeCountUtilListener? = null
        @JvmName("putTimeCountUtilListener") set

    fun setTimeCountUtilListener(listener: TimeCountUtilListener?) {
        timeCountUtilListener = listener
    }

    val WHAT = 102

    /**
     * Each message ticks with the current value before it subtracts 1000, so 3000 gives ticks of
     * 3000, 2000, 1000 and 0, then onFinish 500 ms after the zero tick.
     */
    private val handler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            if (msg.what == WHAT) {
                onTick(millis.toLong())
                if (millis <= 0) {
                    isCountDownTimering = false
                    removeMessages(WHAT)
                    postDelayed(Runnable { onFinish() }, 500)
                    return
                }
                millis -= 1000
                sendEmptyMessageDelayed(WHAT, 1000)
            }
        }
    }


    @JvmOverloads
    fun resetMillis(millis: Int = millisInFuture) {
        this.millis = millis
    }

    constructor(millisInFuture: Int) {
        this.millisInFuture = millisInFuture
        millis = millisInFuture
    }

    fun start() {
        // A second start while a count is running is ignored rather than restarting the count.
        if (isCountDownTimering) {
            return
        }
        isCountDownTimering = true
        // Each new count starts from the full time, not from where the last one ended.
        resetMillis()
        startSchedule()
    }

    private fun startSchedule() {
        handler.sendEmptyMessage(WHAT)
    }


    fun onFinish() {
        handler.removeMessages(WHAT)
        isCountDownTimering = false
        if (timeCountUtilListener != null) timeCountUtilListener!!.onFinish()
    }

    fun onTick(millisUntilFinished: Long) {
        isCountDownTimering = true
        // While paused the tick is swallowed but millis still drops, so after a resume the missed
        // seconds are skipped.
        if (isPause) return
        if (timeCountUtilListener != null) timeCountUtilListener!!.onTick(millisUntilFinished)
        Log.d("onTick", "onTick $millisUntilFinished")
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        handler.removeCallbacksAndMessages(null)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume(activity: LifecycleOwner) {
        isPause = false
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun pause(activity: LifecycleOwner) {
        isPause = true
    }

    /**
     * Removes pending ticks and any queued onFinish, so no further listener callback follows.
     */
    fun cancel() {
        handler.removeCallbacksAndMessages(null)
        isCountDownTimering = false
    }

    interface TimeCountUtilListener {
        fun onTick(millisUntilFinished: Long)
        fun onFinish()
    }
}
