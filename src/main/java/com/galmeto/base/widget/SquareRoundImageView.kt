/*
 * Measures as a square taken from the width constraint alone; the height the parent offers is
 * ignored.
 */
package com.galmeto.base.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * 正方形图片：高与宽相同。
 */
class SquareRoundImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatImageView(context, attrs) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // With an exact width of 120 px, the height is also exactly 120 px.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec)
    }
}
