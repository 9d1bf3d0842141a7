// Stand-in for PanelSwitchHelper ContentScrollMeasurer: tells the helper which content view scrolls and by how much.
package com.effective.android.panel.interfaces

interface ContentScrollMeasurer {
    fun getScrollDistance(defaultDistance: Int): Int

    fun getScrollViewId(): Int
}
