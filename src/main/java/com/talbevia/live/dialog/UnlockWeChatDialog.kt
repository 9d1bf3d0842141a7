/*
 * Shows a centered, non-cancelable dialog inflated from dialog_unlock. The VIP button reports a
 * positive click and the single button reports a negative click to mDefaultListener. The close
 * icon only dismisses the dialog.
 */
package com.talbevia.live.dialog

import android.widget.Button
import android.widget.ImageView
import com.talbevia.live.R
import com.galmeto.base.dialog.lifecycledialog.BaseDialogFragment
import com.galmeto.base.dialog.lifecycledialog.gravity.GravityEnum

class UnlockWeChatDialog : BaseDialogFragment(){

    /**
     * These settings run at construction, before any view exists, so they are already in place
     * when the dialog is first shown.
     */
    init {
        applyCancelable(false)
        applyGravityStyle(GravityEnum.Center)
    }
    override fun createViewModelAndObserveLiveData() {

    }

    companion object {
        fun newInstance() = UnlockWeChatDialog()
    }

    override fun init() {
        // dismiss() runs before the listener is notified. Because mDefaultListener is nullable, a
        // missing listener just closes the dialog. Each callback receives a new Any() as its
        // payload.
        view!!.findViewById<Button>(R.id.btnVip).setOnClickListener {
            dismiss()
            mDefaultListener?.onDialogPositiveClick(
                this, Any())
        }
        view!!.findViewById<Button>(R.id.btnSingle).setOnClickListener {
            dismiss()
            mDefaultListener?.onDialogNegativeClick(
                this, Any())
        }
        view!!.findViewById<ImageView>(R.id.ivIcon).setOnClickListener {

        }
        view!!.findViewById<ImageView>(R.id.close).setOnClickListener {
            dismiss()
        }
        // The !! operators on view, dialog and window assume init() runs after the dialog and its
        // view are created; otherwise a NullPointerException is thrown.
        dialog!!.window!!.attributes.windowAnimations = R.style.comDialogAnim
    }

    override fun dismiss() {
        super.dismiss()
    }

    override fun getViewLayoutId(): Int = R.layout.dialog_unlock
}
