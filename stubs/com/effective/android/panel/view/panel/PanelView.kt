// Stand-in for PanelSwitchHelper PanelView: a hidden frame (optionally inflating app:panel_layout) shown when the view named by app:panel_trigger is clicked.
package com.effective.android.panel.view.panel

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

class PanelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), IPanelView {

    private var panelLayout = 0
    internal var triggerViewId = NO_ID
    private var toggle = true

    init {
        if (attrs != null) {
            // Read by name, so the attributes work from whichever package declares them.
            for (i in 0 until attrs.attributeCount) {
                when (attrs.getAttributeName(i)) {
                    "panel_layout" -> panelLayout = attrs.getAttributeResourceValue(i, 0)
                    "panel_trigger" -> triggerViewId = attrs.getAttributeResourceValue(i, NO_ID)
                    "panel_toggle" -> toggle = attrs.getAttributeBooleanValue(i, true)
                }
            }
        }
        visibility = GONE
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        if (panelLayout != 0 && childCount == 0) {
            LayoutInflater.from(context).inflate(panelLayout, this, true)
        }
    }

    override fun getBindingTriggerViewId(): Int = triggerViewId

    override fun isTriggerViewCanToggle(): Boolean = toggle
}
