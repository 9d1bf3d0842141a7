/*
 * A pull-to-refresh header for SmartRefreshLayout that inflates a layout holding a SimpleWebpView
 * animation. While the user drags, onMoving sets the view's alpha and scale from the drag percent.
 * onStateChanged starts playback once the refresh is released and stops it when the layout returns
 * to idle. Every callback looks the view up again by id rather than keeping a reference.
 */
package com.galmeto.base.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.galmeto.base.R
import com.scwang.smartrefresh.layout.api.RefreshHeader
import com.scwang.smartrefresh.layout.api.RefreshKernel
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.constant.RefreshState
import com.scwang.smartrefresh.layout.constant.SpinnerStyle

class MyRefreshHeader : LinearLayout, RefreshHeader {
    private lateinit var contentView: View
    /**
     * Last alpha written by onMoving; startAlpha is the alpha at zero drag and the base of the
     * fade.
     */
    private var dAlpha:Float=0f
    private var startAlpha:Float=0f

    constructor(context: Context) : super(context) {
        // Inflating with this as root attaches the layout as children of this LinearLayout; the
        // second constructor repeats the same setup, so edit both together.
        contentView = LayoutInflater.from(context).inflate(R.layout.view_refresheader, this)
        contentView.findViewById<SimpleWebpView>(R.id.animation_view).loadRes(R.drawable.refresh_loding);
        // Autoplay is off so the animation waits for onStateChanged to start it.
        contentView.findViewById<SimpleWebpView>(R.id.animation_view).setAutoPlay(false)
        contentView.findViewById<SimpleWebpView>(R.id.animation_view).alpha = startAlpha
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        contentView = LayoutInflater.from(context).inflate(R.layout.view_refresheader, this)
        contentView.findViewById<SimpleWebpView>(R.id.animation_view).loadRes(R.drawable.refresh_loding);
        contentView.findViewById<SimpleWebpView>(R.id.animation_view).setAutoPlay(false)
        contentView.findViewById<SimpleWebpView>(R.id.animation_view).alpha = startAlpha

    }


    override fun getView(): View {
        return this
    }

    override fun getSpinnerStyle(): SpinnerStyle {
        return SpinnerStyle.Translate
    }

    override fun setPrimaryColors(vararg colors: Int) {

    }

    override fun onStateChanged(
        refreshLayout: RefreshLayout,
        oldState: RefreshState,
        newState: RefreshState
    ) {
        if (newState == RefreshState.RefreshReleased) {
            // Checking first keeps a repeated released state from calling start again.
            if (!contentView.findViewById<SimpleWebpView>(R.id.animation_view).isRuning()){
                contentView.findViewById<SimpleWebpView>(R.id.animation_view).start()
            }
        }else if (newState==RefreshState.None){
            contentView.findViewById<SimpleWebpView>(R.id.animation_view).stop()

        }
    }

    override fun onStartAnimator(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) {

    }

    override fun onFinish(refreshLayout: RefreshLayout, success: Boolean): Int {
        // The returned value is the wait in milliseconds before the header closes, so 0 closes it
        // at once.
        return 0
    }

    override fun onInitialized(kernel: RefreshKernel, height: Int, maxDragHeight: Int) {
    }

    override fun onMoving(
        isDragging: Boolean,
        percent: Float,
        offset: Int,
        height: Int,
        maxDragHeight: Int
    ) {
        // Fade the animation in while pulling, then grow it up to 1.35x
        if (percent <= 1) {
            // With startAlpha 0, percent 0.5 gives alpha 0.5 and percent 1 gives 1; above 1 the
            // alpha keeps its last value.
            dAlpha=startAlpha+((1-startAlpha)*percent)
            contentView.findViewById<SimpleWebpView>(R.id.animation_view).alpha = dAlpha
        }
        if (percent <= 1.35) {
            // Scale equals percent, so a drag at 0.8 draws the view at 0.8 size; past 1.35 it
            // keeps the last scale set.
            contentView.findViewById<SimpleWebpView>(R.id.animation_view).scaleX = percent
            contentView.findViewById<SimpleWebpView>(R.id.animation_view).scaleY = percent
        }
    }
    override fun onReleased(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) {

    }


    override fun isSupportHorizontalDrag(): Boolean {
        return false
    }

    override fun onHorizontalDrag(percentX: Float, offsetX: Int, offsetMax: Int) {
    }
}
