/*
 * A centered, non-cancellable dialog that shows a title and, when given a non-empty video URL,
 * plays it in a VideoView. newInstance stores both strings in the arguments Bundle, and init reads
 * them back after the view exists. init then fills the views, sets the window animation and wires
 * the close icon, which is the only way out.
 */
package com.galmeto.moudule.user.dialog

import android.net.Uri
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import android.widget.VideoView
import com.galmeto.base.dialog.lifecycledialog.BaseDialogFragment
import com.galmeto.base.dialog.lifecycledialog.gravity.GravityEnum
import com.galmeto.moudule.user.R

/**
 * 类的功能描述：直播间贵族进场弹窗
 */
class NobleEnterDialog : BaseDialogFragment() {
    companion object{

        const val ARG_ENTER_TITLE = "ARG_ENTER_TITLE"
        const val ARG_ENTER_MP4 = "ARG_ENTER_MP4"

        /**
         * Create the dialog through this method so that init finds both arguments.
         */
        fun newInstance(title:String,mp4Url:String): NobleEnterDialog =
            NobleEnterDialog().apply {
                arguments = Bundle().apply {
                    putString(ARG_ENTER_TITLE, title)
                    putString(ARG_ENTER_MP4, mp4Url)
                }
            }
    }
    /**
     * Runs at construction, before the dialog is shown; with cancelable off, the back key and
     * outside touches do not close it.
     */
    init {
        applyCancelable(false)
        applyGravityStyle(GravityEnum.Center)
    }

    override fun getViewLayoutId(): Int {
        return R.layout.dialog_noble_enter
    }
    override fun init() {
        arguments?.let {
            val title = it.getString(ARG_ENTER_TITLE,"")
            // An absent URL falls back to the default and so fails the length check, which skips
            // playback.
            val mp4url = it.getString(ARG_ENTER_MP4,"")

            val textView = requireView().findViewById<TextView>(R.id.tv_tip)
            textView.text = title

            if (mp4url?.length!! > 0) {
                // The same VideoView is looked up twice; setVideoURI must come before start.
                requireView().findViewById<VideoView>(R.id.videoView).setVideoURI(Uri.parse(mp4url))
                requireView().findViewById<VideoView>(R.id.videoView).start()
            }
        }
        dialog!!.window!!.attributes.windowAnimations = R.style.otherDialogAnim
        requireView().findViewById<ImageView>(R.id.ivClose).setOnClickListener {
            dismiss()
        }
    }

}
