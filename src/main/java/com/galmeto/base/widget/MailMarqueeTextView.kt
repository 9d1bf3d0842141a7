/*
 * A single-line marquee that repeats without end and claims to be focused, so it scrolls without
 * real focus.
 */
package com.galmeto.base.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * 单行跑马灯文字：不需要焦点也一直滚动。
 */
class MailMarqueeTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    init {
        setSingleLine()
        ellipsize = TextUtils.TruncateAt.MARQUEE
        // -1 makes the marquee repeat forever.
        marqueeRepeatLimit = -1
    }

    /**
     * TextView runs its marquee for a focused view, so answering true keeps it scrolling.
     */
    override fun isFocused(): Boolean = true
}
