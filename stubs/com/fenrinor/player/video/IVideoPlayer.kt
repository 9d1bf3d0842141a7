// Stand-in for the in-house player library's player interface (the members the project's controllers call).
package com.fenrinor.player.video

/**
 * 播放器：控制器通过它暂停、继续和读取进度（毫秒）
 */
interface IVideoPlayer {
    fun isPlaying(): Boolean

    fun isPaused(): Boolean

    fun pause()

    fun resume()

    fun getDuration(): Long

    fun getCurrentPosition(): Long
}
