// Stand-in for PanelSwitchHelper OnViewClickListenerBuilder: clicks on the input field and panel triggers, before the helper acts.
package com.effective.android.panel.interfaces.listener

import android.view.View

class OnViewClickListenerBuilder {
    internal var onClickBefore: ((view: View?) -> Unit)? = null

    fun onClickBefore(onClickBefore: (view: View?) -> Unit) {
        this.onClickBefore = onClickBefore
    }
}
