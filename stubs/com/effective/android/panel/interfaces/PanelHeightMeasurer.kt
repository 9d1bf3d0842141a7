// Stand-in for PanelSwitchHelper PanelHeightMeasurer: the default height of the panel opened by one trigger view.
package com.effective.android.panel.interfaces

interface PanelHeightMeasurer {
    fun synchronizeKeyboardHeight(): Boolean

    fun getTargetPanelDefaultHeight(): Int

    fun getPanelTriggerId(): Int
}
