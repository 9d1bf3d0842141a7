package com.galmeto.base.widget

/**
 * An empty-state view driven by a list helper. errorType: 1 no network, 2 and 4 nothing to show,
 * 3 the list has items (the view hides).
 */
interface IEmptyView {
    fun setErrorType(errorType: Int)
}
