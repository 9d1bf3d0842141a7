package com.talbevia.live.activity.main.cardlib

import androidx.recyclerview.widget.RecyclerView

/**
 * Hears the card stack: a card moving under the finger (or thrown by a button), a card gone out
 * of the stack, and the last card gone.
 */
interface OnSwipeCardListener<T> {
    /** direction is where the card leans: LEFT, RIGHT, UP or DOWN of ItemTouchHelper. */
    fun onSwiping(viewHolder: RecyclerView.ViewHolder, dx: Float, dy: Float, direction: Int)

    fun onSwipedOut(direction: Int)

    fun onSwipedClear()
}
