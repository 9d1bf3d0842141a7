package com.galmeto.base.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView

/**
 * The rank page's "hide my rank" toggle. A tap asks the owner (HideRankChange) for the opposite
 * state; the toggle moves only when the owner accepts. setHideRank shows what the server says
 * (1: hidden).
 */
class HideRankView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {

    interface HideRankChange {
        /** Returns false to refuse the change. */
        fun hideRankChange(isHideRank: Boolean): Boolean
    }

    private var hideRankChange: HideRankChange? = null

    var isHideRank = false
        private set

    init {
        gravity = Gravity.CENTER
        show()
        setOnClickListener {
            val wanted = !isHideRank
            if (hideRankChange?.hideRankChange(wanted) == true) {
                isHideRank = wanted
                show()
            }
        }
    }

    fun setHideRankChange(change: HideRankChange) {
        hideRankChange = change
    }

    fun setHideRank(isSetBtn: Int) {
        isHideRank = isSetBtn == 1
        show()
    }

    private fun show() {
        text = if (isHideRank) "已隐藏排名" else "隐藏排名"
        isSelected = isHideRank
    }
}
