/*
 * A text view whose typeface is set from the DIN-BlackItalic.otf asset when it is constructed.
 * Only the two-argument constructor used by layout inflation is provided.
 */
package com.galmeto.base.widget

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class DinBlackTextView(context: Context?, attrs: AttributeSet?) : AppCompatTextView(context!!, attrs) {
    init {
        typeface = Typeface.createFromAsset(context?.assets,"DIN-BlackItalic.otf")
    }
}
