/*
 * The common tip layout is reused with fixed permission texts, and cancel only dismisses. Confirm
 * dismisses first, then requests CAMERA and WRITE_EXTERNAL_STORAGE through RxPermissions. The
 * single grant result decides which PhotoUtil call runs on the activity.
 */
package com.galmeto.base.dialog

import android.Manifest
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.galmeto.base.R
import com.galmeto.base.dialog.lifecycledialog.BaseDialogFragment
import com.galmeto.base.dialog.lifecycledialog.gravity.GravityEnum
import com.galmeto.base.utils.PhotoUtil
import com.quararen.permission.tbruyelle.rxpermissions2.RxPermissions

/**
 * Explains why taking a photo needs the camera and storage permissions. Confirm asks for both: when
 * granted the camera opens, otherwise the app's settings page does, where they can be turned on.
 */
class ImagePemissionDialog : BaseDialogFragment() {
    init {
        applyCancelable(false)
        applyGravityStyle(GravityEnum.Center)
    }

    override fun getViewLayoutId(): Int = R.layout.dialog_common_tip

    override fun init() {
        val view = requireView()
        view.findViewById<TextView>(R.id.tvTitle).apply {
            // The title view is forced visible because this dialog always sets a title.
            visibility = View.VISIBLE
            setText(R.string.image_permission_title)
        }
        view.findViewById<TextView>(R.id.tvContent).setText(R.string.image_permission_content)
        view.findViewById<Button>(R.id.btnCancel).setOnClickListener { dismiss() }
        view.findViewById<Button>(R.id.btnConfirm).setOnClickListener {
            // The activity is captured before dismiss, because requireActivity throws once the
            // fragment is detached, and the permission result arrives after that.
            val activity = requireActivity()
            dismiss()
            // request emits one Boolean, which is true only when every listed permission is
            // granted.
            RxPermissions(activity)
                .request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe { granted ->
                    if (granted) {
                        PhotoUtil.getSystemCamera(activity)
                    } else {
                        PhotoUtil.gotoPermission(activity)
                    }
                }
        }
    }
}
