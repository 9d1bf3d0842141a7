// Stand-in for the in-house player library's cover image view: crops the cover to fill the view unless that would cut off too much.
package com.fenrinor.player.video

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * 视频封面：宽高比与控件相差不超过 centerCropError 时铺满裁剪，否则完整显示
 */
class CoverImgView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    private var centerCropError = 0f
    private var videoWidth = 0
    private var videoHeight = 0

    init {
        scaleType = ScaleType.CENTER_CROP
    }

    fun setCenterCropError(error: Float) {
        centerCropError = error
        updateScaleType()
    }

    fun adaptVideoSize(width: Int, height: Int) {
        videoWidth = width
        videoHeight = height
        updateScaleType()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        updateScaleType()
    }

    private fun updateScaleType() {
        if (videoWidth <= 0 || videoHeight <= 0 || width <= 0 || height <= 0) return
        val videoRatio = videoWidth.toFloat() / videoHeight
        val viewRatio = width.toFloat() / height
        val error = Math.abs(videoRatio - viewRatio) / viewRatio
        scaleType = if (error <= centerCropError) ScaleType.CENTER_CROP else ScaleType.FIT_CENTER
    }
}
