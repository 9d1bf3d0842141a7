// Stand-in for PanelSwitchHelper OnPanelChangeListenerBuilder: keyboard shown, nothing shown, a panel shown, a panel resized.
package com.effective.android.panel.interfaces.listener

import com.effective.android.panel.view.panel.IPanelView

class OnPanelChangeListenerBuilder {
    internal var onKeyboard: (() -> Unit)? = null
    internal var onNone: (() -> Unit)? = null
    internal var onPanel: ((view: IPanelView?) -> Unit)? = null
    internal var onPanelSizeChange: ((panelView: IPanelView?, portrait: Boolean, oldWidth: Int, oldHeight: Int, width: Int, height: Int) -> Unit)? = null

    fun onKeyboard(onKeyboard: () -> Unit) {
        this.onKeyboard = onKeyboard
    }

    fun onNone(onNone: () -> Unit) {
        this.onNone = onNone
    }

    fun onPanel(onPanel: (view: IPanelView?) -> Unit) {
        this.onPanel = onPanel
    }

    fun onPanelSizeChange(onPanelSizeChange: (panelView: IPanelView?, portrait: Boolean, oldWidth: Int, oldHeight: Int, width: Int, height: Int) -> Unit) {
        this.onPanelSizeChange = onPanelSizeChange
    }
}
