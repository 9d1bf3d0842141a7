package com.talbevia.live.activity.main.cardlib

import androidx.recyclerview.widget.ItemTouchHelper

/**
 * How the card stack looks and swipes: how many cards show, how much smaller and lower each card
 * under the top one sits, which way the top card swipes and how far it must go, and who hears it.
 */
class CardSetting {
    private var listener: OnSwipeCardListener<*>? = null

    fun setSwipeListener(listener: OnSwipeCardListener<*>?) {
        this.listener = listener
    }

    fun getListener(): OnSwipeCardListener<*>? = listener

    /** Cards drawn at once, the top one included. */
    fun getShowCount(): Int = 3

    /** Each card under the top one is this much smaller than the card above it. */
    fun getCardScale(): Float = 0.05f

    /** Each card under the top one sits this many dp lower than the card above it. */
    fun getCardTranslateDistance(): Int = 14

    fun getSwipeDirection(): Int = ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT

    /** The part of the list's width the top card must travel before it goes out when let go. */
    fun getSwipeThreshold(): Float = 0.3f
}
