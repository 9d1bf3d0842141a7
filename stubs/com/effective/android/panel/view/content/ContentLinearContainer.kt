// Stand-in for PanelSwitchHelper ContentLinearContainer: the LinearLayout holding the content and the input field (app:edit_view).
package com.effective.android.panel.view.content

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/**
 * Only records the edit_view id; the library's container also moves its content for the keyboard.
 */
class ContentLinearContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    internal var editViewId = NO_ID

    init {
        if (attrs != null) {
            for (i in 0 until attrs.attributeCount) {
                if (attrs.getAttributeName(i) == "edit_view") {
                    editViewId = attrs.getAttributeResourceValue(i, NO_ID)
                }
            }
        }
    }
}
