// Stand-in for the in-house player library's lifecycle-aware video view: plays one url through android.media.MediaPlayer and reports its states to the listeners.
package com.fenrinor.player.video

import android.content.Context
import android.media.MediaPlayer
import android.net.Uri
import android.util.AttributeSet
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.fenrinor.player.PlayerStatusListener

/**
 * 视频播放控件：setUp 设地址，startPlay 开始；跟随页面生命周期暂停、继续和释放。
 * 每次状态变化通知 addPlayStatusListener 注册的监听（状态见 STATE_*）。
 */
class LifecycleVideoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), IVideoPlayer, LifecycleObserver {

    private val listeners = ArrayList<PlayerStatusListener>()
    private val surfaceView = SurfaceView(context)
    private var surfaceHolder: SurfaceHolder? = null
    private var player: MediaPlayer? = null
    private var uri: Uri? = null
    private var headers: Map<String, String>? = null
    private var loop = false
    private var state = STATE_IDLE
    private var pausedByLifecycle = false

    init {
        addView(surfaceView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        surfaceView.holder.addCallback(object : SurfaceHolder.Callback {
            override fun surfaceCreated(holder: SurfaceHolder) {
                surfaceHolder = holder
                player?.setDisplay(holder)
            }

            override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {}

            override fun surfaceDestroyed(holder: SurfaceHolder) {
                surfaceHolder = null
                player?.setDisplay(null)
            }
        })
    }

    /** add: true registers the listener (once), false removes it. */
    fun addPlayStatusListener(listener: PlayerStatusListener, add: Boolean) {
        listeners.remove(listener)
        if (add) listeners.add(listener)
    }

    /** A new address: whatever played before is stopped. */
    fun setUp(uri: Uri?, headers: Map<String, String>?, loop: Boolean) {
        release()
        this.uri = uri
        this.headers = headers
        this.loop = loop
        changeState(STATE_IDLE)
    }

    fun startPlay() {
        release()
        val source = uri ?: return changeState(STATE_ERROR)
        changeState(STATE_PREPARING)
        try {
            player = MediaPlayer().apply {
                setDataSource(context, source, headers)
                isLooping = loop
                surfaceHolder?.let { setDisplay(it) }
                setOnPreparedListener {
                    it.start()
                    changeState(STATE_PLAYING)
                }
                setOnCompletionListener { changeState(STATE_COMPLETED) }
                setOnErrorListener { _, _, _ ->
                    release()
                    changeState(STATE_ERROR)
                    true
                }
                prepareAsync()
            }
        } catch (e: Exception) {
            release()
            changeState(STATE_ERROR)
        }
    }

    override fun isPlaying(): Boolean = state == STATE_PLAYING

    override fun isPaused(): Boolean = state == STATE_PAUSED

    override fun pause() {
        if (state != STATE_PLAYING) return
        player?.pause()
        changeState(STATE_PAUSED)
    }

    override fun resume() {
        if (state != STATE_PAUSED) return
        player?.start()
        changeState(STATE_PLAYING)
    }

    override fun getDuration(): Long =
        if (state == STATE_PLAYING || state == STATE_PAUSED || state == STATE_COMPLETED)
            player?.duration?.toLong() ?: 0L
        else 0L

    override fun getCurrentPosition(): Long =
        if (state == STATE_PLAYING || state == STATE_PAUSED || state == STATE_COMPLETED)
            player?.currentPosition?.toLong() ?: 0L
        else 0L

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onHostPause() {
        if (isPlaying()) {
            pause()
            pausedByLifecycle = true
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onHostResume() {
        if (pausedByLifecycle) {
            pausedByLifecycle = false
            resume()
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onHostDestroy() {
        release()
        state = STATE_IDLE
        listeners.clear()
    }

    private fun changeState(newState: Int) {
        state = newState
        listeners.toList().forEach { it.onPlayStateChanged(newState) }
    }

    private fun release() {
        player?.release()
        player = null
        pausedByLifecycle = false
    }

    companion object {
        const val STATE_ERROR = 10
        const val STATE_IDLE = 0
        const val STATE_PREPARING = 1
        const val STATE_PLAYING = 5
        const val STATE_PAUSED = 6
        const val STATE_COMPLETED = 9
    }
}
