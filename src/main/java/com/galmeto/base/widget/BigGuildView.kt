/*
 * Inflates view_guide_big into itself and shows a name plus a cover image chosen by level.
 */
package com.galmeto.base.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.galmeto.base.R

class BigGuildView : FrameLayout {

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attr: AttributeSet?) : this(context, attr, 0)
    /**
     * Every constructor delegates to this one, so inflation happens exactly once whichever
     * constructor the inflater calls.
     */
    constructor(context: Context, attr: AttributeSet?, defStyleAttr: Int) : super(context, attr, defStyleAttr) {
        initViewView()
    }

    private fun initViewView() {
        LayoutInflater.from(context).inflate(R.layout.view_guide_big, this, true)
    }

    /**
     * Levels 1 to 4 each select their own big level drawable. Any other level leaves ivCover
     * unchanged, so it keeps the layout's image or the one set by an earlier call. The name is
     * written in every case.
     */
    fun setDate(level: Int, name: String) {
        val tvName = findViewById<TextView>(R.id.tvGuideName)
        tvName.text = name
        when(level) {
            1 -> {
                findViewById<ImageView>(R.id.ivCover).setImageResource(R.drawable.flag_icon_level_society_big_1)
            }
            2 -> {
                findViewById<ImageView>(R.id.ivCover).setImageResource(R.drawable.flag_icon_level_society_big_2)
            }
            3 -> {
                findViewById<ImageView>(R.id.ivCover).setImageResource(R.drawable.flag_icon_level_society_big_3)
            }
            4 -> {
                findViewById<ImageView>(R.id.ivCover).setImageResource(R.drawable.flag_icon_level_society_big_4)
            }
        }
    }
}
