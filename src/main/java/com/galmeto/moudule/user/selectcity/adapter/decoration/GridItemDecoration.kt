/*
 * Splits spacing across columns so every cell loses the same width.
 */
package com.galmeto.moudule.user.selectcity.adapter.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * 网格的间距：同一行的格子之间留 spacing，行与行之间也留 spacing（首行上方不留）。
 */
class GridItemDecoration(private val spanCount: Int, private val spacing: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position < 0) return
        val column = position % spanCount
        // Deriving the column from the position assumes one cell per item; with 3 columns and
        // spacing 30, the columns get left/right insets of 0/20, 10/10 and 20/0.
        outRect.left = column * spacing / spanCount
        outRect.right = spacing - (column + 1) * spacing / spanCount
        outRect.top = if (position >= spanCount) spacing else 0
    }
}
