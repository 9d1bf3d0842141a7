package com.talbevia.live.activity.main.cardlib

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.talbevia.live.activity.main.cardlib.utils.ReItemTouchHelper

/**
 * Lays the first cards of the adapter out as a stack, centred: position 0 on top at full size,
 * each card under it a little smaller and lower. Attaches touchHelper to the RecyclerView it
 * serves, so the top card swipes.
 */
class CardLayoutManager(
    private val touchHelper: ReItemTouchHelper,
    private val setting: CardSetting
) : RecyclerView.LayoutManager() {

    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams {
        return RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        detachAndScrapAttachedViews(recycler)
        val count = Math.min(itemCount, setting.getShowCount())
        for (position in count - 1 downTo 0) {
            // The top card is added last, so it is drawn over the others and gets the touches.
            val view = recycler.getViewForPosition(position)
            addView(view)
            measureChildWithMargins(view, 0, 0)
            val params = view.layoutParams as RecyclerView.LayoutParams
            val w = getDecoratedMeasuredWidth(view) + params.leftMargin + params.rightMargin
            val h = getDecoratedMeasuredHeight(view) + params.topMargin + params.bottomMargin
            val left = (width - w) / 2
            val top = (height - h) / 2
            layoutDecoratedWithMargins(view, left, top, left + w, top + h)

            val density = view.resources.displayMetrics.density
            val scale = 1 - position * setting.getCardScale()
            view.scaleX = scale
            view.scaleY = scale
            view.translationX = 0f
            view.translationY = position * setting.getCardTranslateDistance() * density
            view.rotation = 0f
        }
    }

    override fun onAttachedToWindow(view: RecyclerView) {
        super.onAttachedToWindow(view)
        touchHelper.attachToRecyclerView(view)
    }

    override fun onDetachedFromWindow(view: RecyclerView, recycler: RecyclerView.Recycler) {
        super.onDetachedFromWindow(view, recycler)
        touchHelper.attachToRecyclerView(null)
    }
}
