/*
 * A centered dialog fragment that the user cannot cancel, showing download progress. It also
 * implements IupdateDialogCallBack, so a downloader can drive it directly. The "enforcement" flag
 * is stored in the fragment arguments by newInstance and read back in init. When set, it hides the
 * close button and keeps the dialog open after a finished download, so the install button stays
 * reachable. Close, reload and install taps go to the optional callback. Every callback reaches
 * its views through requireView, so calls must come while the view exists.
 */
package com.galmeto.bzupdate.dialog

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import com.galmeto.base.dialog.lifecycledialog.BaseDialogFragment
import com.galmeto.base.dialog.lifecycledialog.gravity.GravityEnum
import com.galmeto.bzupdate.R
import com.galmeto.update.callback.IupdateDialogCallBack

class UpdataProgressDialog : BaseDialogFragment(), IupdateDialogCallBack {

    /**
     * True means the update is mandatory: there is no close button and no automatic dismiss after
     * completion.
     */
    private var enforcement = false

    interface CallBack {
        fun onClose()
        fun onClickReload()
        fun onClickInstall()
    }

    var callback: CallBack? = null

    init {
        applyCancelable(false)
        applyGravityStyle(GravityEnum.Center)
    }


    companion object {
        /**
         * Arguments are kept when the fragment is recreated; a constructor parameter would be
         * lost.
         */
        fun newInstance(enforcement: Boolean): UpdataProgressDialog {
            val dialog = UpdataProgressDialog()
            val bundle = Bundle()
            bundle.putBoolean("enforcement", enforcement)
            dialog.arguments = bundle
            return dialog
        }
    }

    override fun getViewLayoutId(): Int {
        return R.layout.dialog_updata_progress
    }

    override fun init() {

        arguments?.apply {
            // A missing key reads as false, so the update is treated as optional.
            enforcement = this.getBoolean("enforcement")
            requireView().findViewById<ImageView>(R.id.ivClose).apply {
                visibility = if (enforcement) View.GONE else View.VISIBLE
            }
        }

        requireView().findViewById<ImageView>(R.id.ivClose).setOnClickListener {
            callback?.onClose()
            dismiss()
        }

        requireView().findViewById<Button>(R.id.btnReload).setOnClickListener {
            if (callback != null) {
                // Disabled before calling back, so repeated taps cannot start several reloads.
                // Only onComplete(false) enables it again.
                requireView().findViewById<Button>(R.id.btnReload).isEnabled = false
                callback!!.onClickReload()
            }
        }

        requireView().findViewById<Button>(R.id.btnInstall).setOnClickListener {
            // Install does not dismiss the dialog; closing is left to the callback.
            if (callback != null) {
                callback!!.onClickInstall()
            }
        }
    }

    override fun onCancel() {
        requireView().findViewById<Button>(R.id.btnReload).isEnabled = false
    }

    override fun onComplete(isFinish: Boolean?) {

        // True switches to the finished state: a done title, the install button shown and the
        // reload button hidden.
        if (isFinish!!) {
            requireView().findViewById<TextView>(R.id.tvTitle).text = "下载完成"
            requireView().findViewById<Button>(R.id.btnInstall).visibility = View.VISIBLE
            requireView().findViewById<Button>(R.id.btnReload).visibility = View.GONE
            // An optional update closes itself at once; a mandatory one stays open with the
            // install button.
            if (!enforcement)
                dismiss()
            requireView().findViewById<Button>(R.id.btnReload).isEnabled = false
        } else {
            // Not finished: install is hidden and an enabled reload button is offered instead.
            requireView().findViewById<Button>(R.id.btnInstall).visibility = View.GONE
            requireView().findViewById<Button>(R.id.btnReload).visibility = View.VISIBLE
            requireView().findViewById<Button>(R.id.btnReload).isEnabled = true
        }

    }

    override fun onDownStart() {
        requireView().findViewById<TextView>(R.id.tvTitle).text =
            context?.resources?.getString(R.string.update_downing_titile)
    }

    override fun onIsComplete() {

    }

    override fun onUpdateProgress(current: Long?, total: Long?) {
        if (current != null && total != null) {
            // 300 of 400 gives p = 0.75, so the label reads "75%", the bar is set to 75 and the
            // label moves 0.75 of the bar's width. Only the text is capped, so an overshoot still
            // reads "100%".
            val p = current.toDouble() / total
            requireView().findViewById<TextView>(R.id.tvProcess).text =
                "${(100 * p).toInt().let { if (it < 100) it else 100 }}%"
            requireView().findViewById<ProgressBar>(R.id.pbUpdateProgress).progress =
                (100 * p).toInt()

            // Moves the percentage label along the bar so it follows the filled part.
            requireView().findViewById<TextView>(R.id.tvProcess).translationX =
                (requireView().findViewById<ProgressBar>(R.id.pbUpdateProgress).width * p).toFloat()
        }
    }

}
