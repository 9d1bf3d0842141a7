package com.galmeto.base.widget

import android.widget.TextView
import com.galmeto.base.R
import com.galmeto.base.dialog.lifecycledialog.BaseDialogFragment
import com.galmeto.base.dialog.lifecycledialog.gravity.GravityEnum

/**
 * Bottom sheet offering to take a photo or pick one from the album. The listener decides what each
 * choice does, including whether the dialog closes; cancel only closes it.
 */
class PickPhotoDialog : BaseDialogFragment() {

    interface onItemCkickListener {
        fun onTakePhoto()
        fun onPickPhoto()
    }

    private var listener: onItemCkickListener? = null

    init {
        applyGravityStyle(GravityEnum.Bottom)
    }

    fun setonItemCkickListener(listener: onItemCkickListener) {
        this.listener = listener
    }

    override fun getViewLayoutId(): Int = R.layout.dialog_pick_photo

    override fun init() {
        val view = requireView()
        view.findViewById<TextView>(R.id.tvTakePhoto).setOnClickListener { listener?.onTakePhoto() }
        view.findViewById<TextView>(R.id.tvPickPhoto).setOnClickListener { listener?.onPickPhoto() }
        view.findViewById<TextView>(R.id.tvCancel).setOnClickListener { dismiss() }
    }
}
