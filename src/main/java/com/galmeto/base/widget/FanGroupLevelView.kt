/*
 * Inflates view_fanin and shows a fan group name and a level in two text views. setLevel
 * overwrites both each time it is called.
 */
package com.galmeto.base.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import com.galmeto.base.R

class FanGroupLevelView : FrameLayout {

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attr: AttributeSet?) : this(context, attr, 0)
    constructor(context: Context, attr: AttributeSet?, defStyleAttr: Int) : super(context, attr, defStyleAttr) {
        initViewView()
    }

    private fun initViewView() {
        LayoutInflater.from(context).inflate(R.layout.view_fanin, this, true)
    }

    /**
     * The parameter order puts the group name first and the level second. Both arguments are
     * non-null strings, so toString passes them through unchanged.
     */
    fun setLevel(fansName: String, fanLevel: String) {
        findViewById<TextView>(R.id.tv_fanlevel).text = fanLevel.toString()
        findViewById<TextView>(R.id.tv_groupname).text = fansName.toString()
    }
}
