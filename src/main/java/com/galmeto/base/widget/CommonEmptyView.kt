/*
 * The picture and the text are built in code, stacked and centred, and setErrorType chooses
 * between a network-error state, a generic empty state and hidden. Sizes given in dp are turned
 * into pixels once, at construction.
 */
package com.galmeto.base.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.galmeto.base.R

/**
 * The plain empty state: a picture and a line of text, hidden while its list has items.
 */
class CommonEmptyView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), IEmptyView {

    private val ivState = ImageView(context)
    private val emptyText = TextView(context)
    private var isSupportDark = true

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        // This is 96 dp in pixels, so at density 3 the picture is 288 px square.
        val size = (96 * resources.displayMetrics.density).toInt()
        addView(ivState, LayoutParams(size, size))
        emptyText.setTextColor(Color.parseColor("#999999"))
        emptyText.textSize = 14f
        emptyText.gravity = Gravity.CENTER
        val textParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        // A 12 dp gap between the picture and the text, 36 px at density 3.
        textParams.topMargin = (12 * resources.displayMetrics.density).toInt()
        addView(emptyText, textParams)
    }

    /** The app has no dark mode yet, so this only records the choice. */
    fun setSupportDark(supportDark: Boolean) {
        isSupportDark = supportDark
    }

    override fun setErrorType(errorType: Int) {
        // The codes follow IEmptyView: 1 shows the network picture and message and 3 hides the
        // view; every other value, including 2, 4 and unknown codes, shows the generic empty
        // picture.
        when (errorType) {
            1 -> {
                visibility = View.VISIBLE
                ivState.setImageResource(R.drawable.pic_empty_network)
                emptyText.text = "网络异常，请检查网络后重试"
            }
            // Hiding leaves the last picture and text in place; both visible branches set both of
            // them again.
            3 -> visibility = View.GONE
            else -> {
                visibility = View.VISIBLE
                ivState.setImageResource(R.drawable.homepage_img_no)
                emptyText.text = "暂无内容"
            }
        }
    }
}
