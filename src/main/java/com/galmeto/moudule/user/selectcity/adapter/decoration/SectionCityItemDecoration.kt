/*
 * Draws letter headers for a list whose adapter positions match the indexes in data. startsSection
 * picks the first row of each run of equal sections, getItemOffsets reserves titleHeight above
 * that row, and onDraw fills the space with a band and the letter. setData must be called whenever
 * the adapter's list changes, or headers land on the wrong rows.
 */
package com.galmeto.moudule.user.selectcity.adapter.decoration

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.util.TypedValue
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galmeto.moudule.user.selectcity.AreaBean

/**
 * 按首字母分组：每组第一行上方留出一条标题栏，写上该组的字母。
 */
open class SectionCityItemDecoration(context: Context?, data: List<AreaBean>) : RecyclerView.ItemDecoration() {
    private var data: List<AreaBean> = data
    /**
     * A null context throws here, since the sizes below need display metrics.
     */
    private val metrics = (context ?: throw IllegalArgumentException("context")).resources.displayMetrics
    private val titleHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 28f, metrics).toInt()
    private val padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, metrics)
    private val backgroundPaint = Paint().apply { color = 0xFFF5F5F5.toInt() }
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = 0xFF999999.toInt()
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 13f, metrics)
    }

    fun setData(data: List<AreaBean>) {
        this.data = data
    }

    /** 该位置的行是否是分组的第一行（需要标题）。 */
    protected open fun startsSection(position: Int): Boolean {
        if (position < 0 || position >= data.size || data[position].section.isEmpty()) return false
        // Sections A, A, B give headers at positions 0 and 2 only.
        return position == 0 || data[position - 1].section != data[position].section
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (startsSection(parent.getChildAdapterPosition(view))) outRect.top = titleHeight
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            if (!startsSection(position)) continue
            // The band runs from titleHeight above the child's top down to that top, which is the
            // space the offset reserved.
            val bottom = child.top.toFloat()
            c.drawRect(parent.paddingLeft.toFloat(), bottom - titleHeight, (parent.width - parent.paddingRight).toFloat(), bottom, backgroundPaint)
            // The baseline sits a third of the text size below the band's middle, which roughly
            // centres the glyphs.
            c.drawText(data[position].section, parent.paddingLeft + padding, bottom - titleHeight / 2f + textPaint.textSize / 3f, textPaint)
        }
    }
}
