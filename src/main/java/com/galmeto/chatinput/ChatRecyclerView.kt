/*
 * Every press that reaches this list's own touch handling resets the panel helper, and the event
 * then goes on to normal scrolling. Until setPanelSwitchHelper is called, the list behaves as a
 * plain RecyclerView.
 */
package com.galmeto.chatinput

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import com.effective.android.panel.PanelSwitchHelper

/**
 * 聊天消息列表：按下列表时收起键盘和面板
 */
class ChatRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    private var panelSwitchHelper: PanelSwitchHelper? = null

    fun setPanelSwitchHelper(helper: PanelSwitchHelper) {
        this.panelSwitchHelper = helper
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(e: MotionEvent): Boolean {
        if (e.action == MotionEvent.ACTION_DOWN) {
            // Only the down event resets the helper, so a drag does not reset it again on every
            // move.
            panelSwitchHelper?.resetState()
        }
        // super still receives every event, including the down, so scrolling and flinging work as
        // usual.
        return super.onTouchEvent(e)
    }
}
