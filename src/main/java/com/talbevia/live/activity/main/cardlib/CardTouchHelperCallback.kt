package com.talbevia.live.activity.main.cardlib

import android.graphics.Canvas
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.talbevia.live.activity.main.cardlib.utils.ReItemTouchHelper

/**
 * Swipes the top card of the stack in rv. The list must be the one rv's adapter shows: a card
 * swiped out is removed from it and the adapter is told, then the setting's listener hears
 * onSwipedOut, and onSwipedClear once the list is empty.
 */
class CardTouchHelperCallback<T>(
    private val rv: RecyclerView,
    private var data: List<T>,
    private val setting: CardSetting
) : ReItemTouchHelper.Callback() {

    fun setList(list: List<T>) {
        data = list
    }

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        // Only the top card (position 0) moves.
        return if (viewHolder.adapterPosition == 0) {
            makeMovementFlags(0, setting.getSwipeDirection())
        } else {
            0
        }
    }

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean = false

    override fun getSwipeThreshold(viewHolder: RecyclerView.ViewHolder): Float = setting.getSwipeThreshold()

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        val position = viewHolder.adapterPosition
        if (position < 0 || position >= data.size) return
        val list = data as MutableList<T>
        list.removeAt(position)
        rv.adapter?.notifyDataSetChanged()
        val listener = setting.getListener()
        listener?.onSwipedOut(direction)
        if (list.isEmpty()) {
            listener?.onSwipedClear()
        }
    }

    override fun onChildDraw(
        c: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean
    ) {
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
        if (actionState != ItemTouchHelper.ACTION_STATE_SWIPE) return
        val width = recyclerView.width.coerceAtLeast(1)
        val height = recyclerView.height.coerceAtLeast(1)
        // How far the top card is towards going out: 0 in the middle, 1 at the threshold.
        val threshold = setting.getSwipeThreshold()
        val ratio = Math.max(Math.abs(dX) / (width * threshold), Math.abs(dY) / (height * threshold))
            .coerceAtMost(1f)
        viewHolder.itemView.rotation = dX / width * MAX_ROTATION

        // The cards under the top one rise one level as it leaves.
        val distance = setting.getCardTranslateDistance() * recyclerView.resources.displayMetrics.density
        for (i in 0 until recyclerView.childCount) {
            val child = recyclerView.getChildAt(i)
            val level = recyclerView.getChildAdapterPosition(child)
            if (level <= 0) continue
            val scale = 1 - (level - ratio) * setting.getCardScale()
            child.scaleX = scale
            child.scaleY = scale
            child.translationY = (level - ratio) * distance
        }

        val direction = if (Math.abs(dX) >= Math.abs(dY)) {
            if (dX < 0) ItemTouchHelper.LEFT else ItemTouchHelper.RIGHT
        } else {
            if (dY < 0) ItemTouchHelper.UP else ItemTouchHelper.DOWN
        }
        setting.getListener()?.onSwiping(viewHolder, dX, dY, direction)
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        viewHolder.itemView.rotation = 0f
    }

    companion object {
        /** Degrees the top card turns when moved a whole list width. */
        private const val MAX_ROTATION = 15f
    }
}
