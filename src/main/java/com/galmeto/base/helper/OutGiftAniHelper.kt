/*
 * Queues animation URLs and plays them one at a time inside viewGroup, using a transparent MP4
 * player for URLs ending in "mp4" and an SVGA view for everything else. A new URL either starts at
 * once or waits in a FIFO list while isPlaying is set. Each playback end (SVGA finish or parse
 * error, or player status 9 or 10) calls checkQueue, which starts the next URL or removes both
 * views and clears the flag. As a lifecycle observer, it drops the queue and stops playback on
 * ON_PAUSE.
 */
package com.galmeto.base.helper

import android.net.Uri
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.fenrinor.player.PlayerStatusListener
import com.fenrinor.player.video.transparent.TranspVideoPlayer
import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.opensource.svgaplayer.SVGADrawable
import com.quararen.ut.AppCache
import com.galmeto.base.R
import com.example.basebean.bean.GiftModel
import java.net.URL
import java.util.LinkedList

class OutGiftAniHelper(val viewGroup: ViewGroup) : LifecycleObserver, PlayerStatusListener {
    /**
     * True from the first accepted URL until checkQueue finds the list empty or onPause runs.
     */
    private var isPlaying = false


    //动画队列
    private val animaList = LinkedList<String>()

    //图片
    private val svgView by lazy {
        LayoutInflater.from(AppCache.getContext()).inflate(R.layout.layout_out_git, viewGroup, false) as SVGAImageView
    }
    private val mp4View by lazy {
        LayoutInflater.from(AppCache.getContext()).inflate(R.layout.layout_out_git_mp4, viewGroup, false)
                as TranspVideoPlayer
    }

    /**
     * Reading mp4View here inflates it at construction, so the status listener is attached before
     * any playback.
     */
    init {
        mp4View.addPlayStatusListener(this, true)
    }

    //解析器
    private val parser by lazy {
        SVGAParser(AppCache.getContext())
    }

    //新动画：正在播放时加入队列，否则直接播放
    fun onNewAnima(url: String) {
        // Empty URLs, including a gift whose chosen field is empty, are dropped.
        if (TextUtils.isEmpty(url)) return
        if (isPlaying) {
            animaList.add(url)
        } else {
            isPlaying = true
            next(url)
        }
    }

    fun onNewAnima(giftaModel: GiftModel.GrabsBean) {
        // Example: animation "a.mp4" plays that file; animation "a.webp" or an empty one falls
        // back to svga.
        onNewAnima(if (!TextUtils.isEmpty(giftaModel.animation)) if (giftaModel.animation.endsWith("mp4")) giftaModel.animation else giftaModel.svga else giftaModel.svga)
    }


    private fun playMp4(url: String) {
        mp4View.setUp(Uri.parse(url), null, false)
        mp4View.startPlay()
    }

    private fun playSvga(url: String) {
        parser.parse(URL(url), object : SVGAParser.ParseCompletion {
            override fun onComplete(videoItem: SVGAVideoEntity) {
                val drawable = SVGADrawable(videoItem)
                // Plays once, so onFinished fires after one loop and advances the queue.
                svgView.loops = 1
                svgView.setImageDrawable(drawable)
                svgView.startAnimation()
                svgView.clearsAfterStop = true
                svgView.callback = object : SVGACallback {
                    override fun onPause() {}

                    override fun onFinished() {
                        checkQueue()
                    }

                    override fun onRepeat() {}

                    override fun onStep(frame: Int, percentage: Double) {}
                }
            }

            override fun onError() {
                // A parse failure still advances the queue, so one bad URL does not stall later
                // ones.
                checkQueue()
            }
        })
    }


    private fun next(url: String) {
        // Both views are removed before one is re-added, since adding a view that already has a
        // parent throws.
        viewGroup.removeView(mp4View)
        viewGroup.removeView(svgView)
        if (url.endsWith("mp4")) {
            viewGroup.addView(mp4View);
            playMp4(url)
        } else {
            viewGroup.addView(svgView);
            playSvga(url)
        }
    }


    internal fun checkQueue() {
        if (animaList.isEmpty()) {
            viewGroup.removeView(mp4View)
            viewGroup.removeView(svgView)
            isPlaying = false
        } else {
            // pop takes the head, and add appends to the tail, so animations play in arrival
            // order.
            next(animaList.pop())
        }
    }


    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        // Clearing first means any later completion callback finds the queue empty and only tears
        // down.
        animaList.clear()
        if (isPlaying) {
            mp4View.stop()
            svgView.stopAnimation(true)
            svgView.clearAnimation()
            viewGroup.removeView(mp4View)
            viewGroup.removeView(svgView)
        }
        isPlaying = false

    }


    override fun onPlayModeChanged(model: Int) {}

    override fun onPlayStateChanged(status: Int) {
        // 状态 9 或 10 时继续处理队列中的下一个动画
        if (status == 9 || status == 10) {
            checkQueue()
        }
    }
}
