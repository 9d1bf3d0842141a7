/*
 * Puts a one-pixel line under each row that hasDivider accepts: getItemOffsets reserves the pixel
 * and onDraw paints it across the list between its side paddings. Subclasses narrow the rows by
 * overriding hasDivider.
 */
package com.galmeto.moudule.user.selectcity.adapter.decoration

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * 城市列表每行下方一条 1px 的浅灰分隔线。
 */
open class DividerCityItemDecoration(context: Context?) : RecyclerView.ItemDecoration() {
    private val paint = Paint().apply { color = 0xFFEEEEEE.toInt() }
    private val height = 1

    /** 该位置的行下方是否画线。 */
    protected open fun hasDivider(parent: RecyclerView, position: Int): Boolean = position >= 0

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Offsets and drawing use the same test, so each line lands in the space reserved for it;
        // NO_POSITION (-1) fails the base test.
        if (hasDivider(parent, parent.getChildAdapterPosition(view))) outRect.bottom = height
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (!hasDivider(parent, parent.getChildAdapterPosition(child))) continue
            val top = child.bottom.toFloat()
            c.drawRect(parent.paddingLeft.toFloat(), top, (parent.width - parent.paddingRight).toFloat(), top + height, paint)
        }
    }
}
