/*
 * Holds one lazily created dialog showing the anchor timeout layout. get() returns that shared
 * instance, creating it on the first call, and init does no extra setup.
 */
package com.talbevia.live.dialog

import com.talbevia.live.R
import com.galmeto.base.dialog.lifecycledialog.BaseDialogFragment

class AnchorTimeOutDialog : BaseDialogFragment(){

    companion object {

        private var instance: AnchorTimeOutDialog? = null

        private fun setInstance(anchorTimeOutDialog: AnchorTimeOutDialog) {
            this.instance = anchorTimeOutDialog
        }

        private fun getInstance(): AnchorTimeOutDialog? {
            if (instance == null) {
                instance = AnchorTimeOutDialog()
            }
            return instance
        }

        /**
         * This never throws here, because getInstance fills instance before returning it.
         */
        fun get(): AnchorTimeOutDialog {
            return getInstance()!!
        }
    }


    override fun getViewLayoutId(): Int {

        return R.layout.dialog_anchor_timeout
    }

    override fun init() {
    }
}
