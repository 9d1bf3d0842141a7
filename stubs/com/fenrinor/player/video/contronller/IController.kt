// Stand-in for the in-house player library's controller interface: an overlay view that follows one player's state.
package com.fenrinor.player.video.contronller

import android.view.View
import com.fenrinor.player.PlayerStatusListener
import com.fenrinor.player.video.IVideoPlayer

/**
 * 播放控制器：attach 到一个播放器，接收它的状态（注册为它的 PlayerStatusListener）
 */
interface IController : PlayerStatusListener {
    fun attach(videoPlayer: IVideoPlayer)

    fun detach()

    fun reset()

    fun getView(): View
}
