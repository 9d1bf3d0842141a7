// Stand-in for the in-house player library's status callback (com.fenrinor.player), which the first commit lacks.
package com.fenrinor.player

/**
 * 播放器状态回调；状态值见 LifecycleVideoView 的 STATE_*
 */
interface PlayerStatusListener {
    fun onPlayModeChanged(model: Int)

    fun onPlayStateChanged(status: Int)
}
