// Stand-in for the in-house player library's transparent (alpha) video player: plays the mp4 through android.media.MediaPlayer, no alpha blending.
package com.fenrinor.player.video.transparent

import android.content.Context
import android.media.MediaPlayer
import android.net.Uri
import android.util.AttributeSet
import android.widget.FrameLayout
import com.fenrinor.player.PlayerStatusListener
import com.fenrinor.player.video.LifecycleVideoView

/**
 * 透明礼物动画的视频播放器：播完（STATE_COMPLETED）或出错（STATE_ERROR）时通知监听
 */
class TranspVideoPlayer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val listeners = ArrayList<PlayerStatusListener>()
    private var uri: Uri? = null
    private var headers: Map<String, String>? = null
    private var player: MediaPlayer? = null

    /** add: true registers the listener (once), false removes it. */
    fun addPlayStatusListener(listener: PlayerStatusListener, add: Boolean) {
        listeners.remove(listener)
        if (add) listeners.add(listener)
    }

    fun setUp(uri: Uri, headers: Map<String, String>?, loop: Boolean) {
        this.uri = uri
        this.headers = headers
    }

    fun startPlay() {
        release()
        try {
            player = MediaPlayer().apply {
                setDataSource(context, uri!!, headers)
                setOnCompletionListener { finish(STATE_COMPLETED) }
                setOnErrorListener { _, _, _ -> finish(STATE_ERROR); true }
                prepare()
                start()
            }
        } catch (e: Exception) {
            finish(STATE_ERROR)
        }
    }

    fun stop() {
        release()
    }

    private fun finish(state: Int) {
        release()
        listeners.toList().forEach { it.onPlayStateChanged(state) }
    }

    private fun release() {
        player?.release()
        player = null
    }

    companion object {
        const val STATE_COMPLETED = LifecycleVideoView.STATE_COMPLETED
        const val STATE_ERROR = LifecycleVideoView.STATE_ERROR
    }
}
