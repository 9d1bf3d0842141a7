package com.talbevia.live.activity.main.reswipecard

/**
 * The cards the stack starts with.
 */
object CardMaker {
    /**
     * The stack starts empty, as its adapter does, until the meet data comes. The list is
     * mutable because the swipe callback removes each card swiped out of it.
     */
    @JvmStatic
    fun initCards(): MutableList<CardBean> = ArrayList()
}
