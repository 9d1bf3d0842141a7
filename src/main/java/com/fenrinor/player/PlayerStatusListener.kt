package com.fenrinor.player

/**
 * 播放器状态回调
 */
interface PlayerStatusListener {
    fun onPlayModeChanged(model: Int)

    /** 状态见 TranspVideoPlayer 的 STATE_* */
    fun onPlayStateChanged(status: Int)
}
