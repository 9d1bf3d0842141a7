// Stand-in for PanelSwitchHelper IPanelView: a panel that a trigger view opens.
package com.effective.android.panel.view.panel

interface IPanelView {
    fun getBindingTriggerViewId(): Int

    fun isTriggerViewCanToggle(): Boolean
}
