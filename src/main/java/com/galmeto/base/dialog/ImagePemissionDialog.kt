package com.galmeto.base.dialog

import android.Manifest
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.galmeto.base.R
import com.galmeto.base.dialog.lifecycledialog.BaseDialogFragment
import com.galmeto.base.dialog.lifecycledialog.gravity.GravityEnum
import com.galmeto.base.utils.PhotoUtil

/**
 * Explains why taking a photo needs the camera and storage; confirming asks for both and then
 * opens the camera.
 */
class ImagePemissionDialog() : BaseDialogFragment() {

    private var activity: FragmentActivity? = null

    constructor(activity: FragmentActivity) : this() {
        this.activity = activity
    }

    init {
        applyCancelable(false)
        applyGravityStyle(GravityEnum.Center)
    }

    override fun getViewLayoutId(): Int = R.layout.dialog_common_tip

    override fun init() {
        val view = requireView()
        view.findViewById<TextView>(R.id.tvTitle).text = "权限申请"
        view.findViewById<TextView>(R.id.tvContent).text = "拍照需要获取您手机的相机和存储权限"
        view.findViewById<Button>(R.id.btnCancel).setOnClickListener {
            dismiss()
        }
        view.findViewById<Button>(R.id.btnConfirm).setOnClickListener {
            val host = activity ?: requireActivity()
            dismiss()
            PhotoUtil.checkPermission(
                host,
                arrayListOf(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE),
                PhotoUtil.PERMISSION_CAMERA
            ) {
                PhotoUtil.getSystemCamera(host)
            }
        }
    }
}
