/*
 * Inflates layout_family_icon and styles it from the FamilyIconView_style attribute. setText then
 * shows a title and marks the label selected when the text is wider than the label.
 */
package com.galmeto.base.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.galmeto.base.R

class FamilyIconView : FrameLayout {

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attr: AttributeSet?) : this(context, attr, 0)
    constructor(context: Context, attr: AttributeSet?, defStyleAttr: Int) : super(context, attr, defStyleAttr) {
        LayoutInflater.from(context).inflate(R.layout.layout_family_icon, this, true)
        var types = context.obtainStyledAttributes(attr, R.styleable.FamilyIconView)
        // Style 0 is also the default when the attribute is absent, and it uses bg_family_icon
        // with white text. Any other value uses the second background with a fixed text colour.
        if (types.getInt(R.styleable.FamilyIconView_style, 0) == 0) {
            findViewById<LinearLayout>(R.id.ll_root).setBackgroundResource(R.drawable.bg_family_icon)
            findViewById<TextView>(R.id.tvName).setTextColor(resources.getColor(R.color.white))
        } else {
            findViewById<LinearLayout>(R.id.ll_root).setBackgroundResource(R.drawable.bg_family_icon_two)
            findViewById<TextView>(R.id.tvName).setTextColor(Color.parseColor("#B9710A"))
        }
        // recycle returns the TypedArray for reuse, so it must come after the last attribute read.
        types.recycle()
    }

    fun setText(title: String) {
        val tvName = findViewById<TextView>(R.id.tvName)
        tvName.setText(title)
        // Compares the drawn text width in pixels with the label's current width. A longer text
        // sets isSelected, and nothing here clears it again.
        if (tvName.paint.measureText(tvName.text.toString()) > tvName.width) {
            tvName.isSelected = true
        }
    }
}
