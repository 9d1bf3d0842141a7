/*
 * Draws a compact level badge: a cover image chosen by level range, with the level number on top
 * in a bundled condensed bold font. The font is applied once, at inflation. setLevel then sets the
 * end margin of the number from its digit count, writes the text, and picks the cover. For the
 * tiers from 101 up it hides the number.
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
import com.quararen.ut.ViewUtil
import com.galmeto.base.R

/**
 * All constructors lead to the three-argument one, so the layout and font are set up however the
 * view is created.
 */
class SmallUserLevelView : FrameLayout {
    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initViewView()
    }


    /**
     * 初始化View
     */
    private fun initViewView() {
        LayoutInflater.from(context).inflate(R.layout.view_user_leve, this, true)
        // The font file is loaded from the app's assets each time a view is built, so it must
        // exist there.
        val mlocalMic = Typeface.createFromAsset(context.assets, "DINCond-Bold.otf")
        findViewById<TextView>(R.id.tvLevel).typeface = mlocalMic

    }

    /**
     * level must be a decimal integer string, because toInt() throws NumberFormatException
     * otherwise.
     */
    fun setLevel(level: String) {
        var dLevel = level.toInt()
        val params = findViewById<TextView>(R.id.tvLevel).layoutParams as FrameLayout.LayoutParams
        // The end margin shrinks as the number gets longer: "7" gets 8dp, "45" gets 5dp and "120"
        // gets 2dp, each converted to pixels by ViewUtil.
        if (level.length > 2) {
            params.marginEnd = ViewUtil.dip2px(2f)
        } else if (level.length > 1) {
            params.marginEnd = ViewUtil.dip2px(5f)
        } else {
            params.marginEnd = ViewUtil.dip2px(8f)
        }
        // Assigning layoutParams back is what makes the view lay itself out again with the changed
        // margin.
        findViewById<TextView>(R.id.tvLevel).layoutParams = params
        findViewById<TextView>(R.id.tvLevel).text = level

        // The checks run from highest to lowest, and each level takes the first tier it meets. So
        // 103 gets stage_small_7, 95 gets stage_small_90, and 0 or a negative number gets
        // stage_small_1.
        if (dLevel >= 105) {
            // From 101 up, each level has its own cover and the number is hidden. Only these five
            // branches set tvLevel to GONE.
            findViewById<ImageView>(R.id.ivCover).setImageResource(R.drawable.flag_icon_level_stage_small_9)
            findViewById<TextView>(R.id.tvLevel).visibility = View.GONE
        } else if (dLevel >= 104) {
            findViewById<ImageView>(R.id.ivCover).setImageResource(R.drawable.flag_icon_level_stage_small_8)
            findViewById<TextView>(R.id.tvLevel).visibility = View.GONE
        } else if (dLevel >= 103) {
            findViewById<ImageView>(R.id.ivCover).setImageResource(R.drawable.flag_icon_level_stage_small_7)
            findViewById<TextView>(R.id.tvLevel).visibility = View.GONE
        } else if (dLevel >= 102) {
            findViewById<ImageView>(R.id.ivCover).setImageResource(R.drawable.flag_icon_level_stage_small_6)
            findViewById<TextView>(R.id.tvLevel).visibility = View.GONE
        } else if (dLevel >= 101) {
            findViewById<ImageView>(R.id.ivCover).setImageResource(R.drawable.flag_icon_level_stage_small_5)
            findViewById<TextView>(R.id.tvLevel).visibility = View.GONE
        } else if (dLevel >= 90) {
            // Below 101 the visibility of the number is not touched; only the cover changes, at
            // 90, 60 and 30.
            findViewById<ImageView>(R.id.ivCover).setImageResource(R.drawable.flag_icon_level_stage_small_90)
        } else if (dLevel >= 60) {
            findViewById<ImageView>(R.id.ivCover).setImageResource(R.drawable.flag_icon_level_stage_small_60)
        } else if (dLevel >= 30) {
            findViewById<ImageView>(R.id.ivCover).setImageResource(R.drawable.flag_icon_level_stage_small_30)
        } else {
            findViewById<ImageView>(R.id.ivCover).setImageResource(R.drawable.flag_icon_level_stage_small_1)
        }

    }

    /**
     * Adds nothing to the way FrameLayout measures; the size comes from the inflated layout.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

}
