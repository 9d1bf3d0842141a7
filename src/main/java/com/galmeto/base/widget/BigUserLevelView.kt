/*
 * Shows a user level as a badge image with a number on top. It inflates view_user_leve_big and
 * gives the number a font from the assets. setLevel picks the badge tier from the parsed level,
 * and onMeasure scales the number's text size to the measured width.
 */
package com.galmeto.base.widget

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.galmeto.base.R
import com.galmeto.base.utils.ScreenUtils

class BigUserLevelView : FrameLayout {

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attr: AttributeSet?) : this(context, attr, 0)
    constructor(context: Context, attr: AttributeSet?, defStyleAttr: Int) : super(context, attr, defStyleAttr) {
        initViewView()
    }

    private fun initViewView() {
        LayoutInflater.from(context).inflate(R.layout.view_user_leve_big, this, true)
        var typeface = Typeface.createFromAsset(context.assets, "DINCond-Bold.otf")
        findViewById<TextView>(R.id.tvLevel).typeface = typeface
    }

    /**
     * level must be an integer string, because toInt throws NumberFormatException for anything
     * else. The text is set before parsing.
     */
    fun setLevel(level: String) {
        findViewById<TextView>(R.id.tvLevel).text = level
        val l = level.toInt()
        // Thresholds are checked from the highest down, so the first match wins. For example, 104
        // gives stage 8, 95 gives stage 4, 45 gives stage 2, and anything below 30, including
        // negatives, gives stage 1. From 101 upward the number is hidden and only the badge shows.
        if (l >= 105) {
            findViewById<ImageView>(R.id.ivCover).setImageResource(R.drawable.flag_icon_level_stage_big_9)
            findViewById<TextView>(R.id.tvLevel).visibility = View.GONE
        } else if (l >= 104) {
            findViewById<ImageView>(R.id.ivCover).setImageResource(R.drawable.flag_icon_level_stage_big_8)
            findViewById<TextView>(R.id.tvLevel).visibility = View.GONE
        }
        else if (l >= 103) {
            findViewById<ImageView>(R.id.ivCover).setImageResource(R.drawable.flag_icon_level_stage_big_7)
            findViewById<TextView>(R.id.tvLevel).visibility = View.GONE
        } else if (l >= 102) {
            findViewById<ImageView>(R.id.ivCover).setImageResource(R.drawable.flag_icon_level_stage_big_6)
            findViewById<TextView>(R.id.tvLevel).visibility = View.GONE
        } else if (l >= 101) {
            findViewById<ImageView>(R.id.ivCover).setImageResource(R.drawable.flag_icon_level_stage_big_5)
            findViewById<TextView>(R.id.tvLevel).visibility = View.GONE
        } else if (l >= 90) {
            findViewById<ImageView>(R.id.ivCover).setImageResource(R.drawable.flag_icon_level_stage_big_4)
        } else if (l >= 60) {
            findViewById<ImageView>(R.id.ivCover).setImageResource(R.drawable.flag_icon_level_stage_big_3)
        }else if (l >= 30) {
            findViewById<ImageView>(R.id.ivCover).setImageResource(R.drawable.flag_icon_level_stage_big_2)
        } else {
            findViewById<ImageView>(R.id.ivCover).setImageResource(R.drawable.flag_icon_level_stage_big_1)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Scaling is done only while the view is attached to a parent.
        if (parent !=  null) {
            val width = MeasureSpec.getSize(widthMeasureSpec)
            // Text size is 20 at a width of 84 dp and scales linearly with width. For example, 168
            // dp gives 20 * 168 / 84 = 40, and setTextSize reads that value as sp.
            val scaleSize = 20 * ((ScreenUtils.px2dip(
                context,
                width
            ) / 84F))//缩放尺寸
            findViewById<TextView>(R.id.tvLevel).setTextSize(scaleSize )
        }
    }
}
