package com.galmeto.base.widget

import android.content.Context
import android.graphics.drawable.Animatable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.quararen.imageloader.ImageLoader

/**
 * Shows a (possibly animated) image from a resource or a URL; an animated one plays on start(), or
 * as soon as it is set while autoplay is on.
 */
class SimpleWebpView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatImageView(context, attrs) {

    var autoPlay = true
        @JvmName("putAutoPlay") set
    private var running = false

    fun setAutoPlay(autoPlay: Boolean) {
        this.autoPlay = autoPlay
    }

    fun loadRes(resId: Int) {
        setImageResource(resId)
        if (autoPlay) start()
    }

    fun loadNet(url: String?) {
        ImageLoader.with(context).url(url).into(this)
        if (autoPlay) start()
    }

    fun start() {
        (drawable as? Animatable)?.start()
        running = true
    }

    fun stop() {
        (drawable as? Animatable)?.stop()
        running = false
    }

    fun isRuning(): Boolean = running
}
