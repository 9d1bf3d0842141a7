/*
 * addView wires every child's click to select, which marks only that child as selected and the
 * rest as not selected. select then reports the child to the listener when it is an
 * AmountButtonView. onMeasure and onLayout walk the children in the same order with the same wrap
 * test. Both skip GONE children and leave spacing between items and between rows.
 */
package com.galmeto.base.pay

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import com.quararen.ut.ViewUtil

/**
 * 充值档位的流式布局：子按钮按行排开，一行放不下就换行；点中一个按钮时它变为选中，其余取消，
 * 并回调 ChangeCallback。
 */
class PayFlowLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ViewGroup(context, attrs, defStyleAttr) {

    interface ChangeCallback {
        fun onChangeSelect(groupView: AmountButtonView, position: Int)
    }

    private var changeListener: ChangeCallback? = null
    private val spacing = ViewUtil.dip2px(8f)

    fun setChangeListener(listener: ChangeCallback) {
        changeListener = listener
    }

    /**
     * Every ViewGroup.addView overload ends here, so each child gets this click listener,
     * replacing any listener it already had.
     */
    override fun addView(child: View, index: Int, params: LayoutParams) {
        super.addView(child, index, params)
        child.setOnClickListener { select(child) }
    }

    private fun select(child: View) {
        for (i in 0 until childCount) {
            getChildAt(i).isSelected = getChildAt(i) == child
        }
        if (child is AmountButtonView) {
            // Other child types still toggle selection but are not reported; the position counts
            // all children, GONE ones included.
            changeListener?.onChangeSelect(child, indexOfChild(child))
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // This is the width available for rows; with an UNSPECIFIED spec of size 0, each child
        // after the first starts a new row.
        val maxWidth = MeasureSpec.getSize(widthMeasureSpec) - paddingLeft - paddingRight
        var lineWidth = 0
        var lineHeight = 0
        var height = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == View.GONE) continue
            measureChild(child, widthMeasureSpec, heightMeasureSpec)
            val w = child.measuredWidth
            // A line wraps only when it already holds a child, so an over-wide child still gets a
            // row of its own. Example: maxWidth 300, widths 100, spacing 8 px: after two children
            // lineWidth is 216, and for the third 216 + 100 = 316 > 300, so it wraps.
            if (lineWidth > 0 && lineWidth + w > maxWidth) {
                height += lineHeight + spacing
                lineWidth = 0
                lineHeight = 0
            }
            // Spacing is added after every child, so the wrap test counts the gaps before a child
            // but not after the row's last one.
            lineWidth += w + spacing
            lineHeight = maxOf(lineHeight, child.measuredHeight)
        }
        // The height is the last row plus vertical padding, with no spacing below the final row.
        height += lineHeight + paddingTop + paddingBottom
        // The width always takes the spec's size, while the height goes through resolveSize to
        // respect the spec's mode.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize(height, heightMeasureSpec))
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val maxRight = r - l - paddingRight
        var x = paddingLeft
        var y = paddingTop
        var lineHeight = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == View.GONE) continue
            val w = child.measuredWidth
            // This is the same wrap test as in onMeasure, measured from paddingLeft against the
            // inner right edge.
            if (x > paddingLeft && x + w > maxRight) {
                x = paddingLeft
                y += lineHeight + spacing
                lineHeight = 0
            }
            child.layout(x, y, x + w, y + child.measuredHeight)
            x += w + spacing
            lineHeight = maxOf(lineHeight, child.measuredHeight)
        }
    }
}
