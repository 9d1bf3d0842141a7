/*
 * Plays one audio file at a time through a single shared MediaPlayer and keeps its path in
 * playingPath. play works as a toggle: the path already playing is stopped, and any other path
 * replaces it. destoryMedia resets both fields, and it also runs when playback completes and when
 * a play attempt fails.
 */
package com.galmeto.chatinput.voice

import android.media.MediaPlayer
import com.quararen.logger.LogUtil

/**
 * 语音播放：同一时间只播一条，再点正在播的那条就停
 */
object PlayEngine {
    private var player: MediaPlayer? = null

    /** 正在播放的地址 */
    var playingPath: String? = null
        private set

    @JvmStatic
    fun play(path: String, onEnd: (() -> Unit)?) {
        // Compared before destoryMedia, because destoryMedia clears playingPath. Starting a new
        // path releases the old player without calling the old onEnd.
        val same = path == playingPath
        destoryMedia()
        if (same) {
            onEnd?.invoke()
            return
        }
        playingPath = path
        try {
            player = MediaPlayer().apply {
                setDataSource(path)
                setOnCompletionListener {
                    destoryMedia()
                    onEnd?.invoke()
                }
                prepare()
                start()
            }
        } catch (e: Exception) {
            LogUtil.e("play--->" + e.message)
            destoryMedia()
            onEnd?.invoke()
        }
    }

    @JvmStatic
    fun pausePlay() {
        try {
            player?.takeIf { it.isPlaying }?.pause()
        } catch (e: IllegalStateException) {
        }
    }

    @JvmStatic
    fun destoryMedia() {
        player?.release()
        player = null
        playingPath = null
    }
}
