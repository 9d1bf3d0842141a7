/*
 * Shows a centered, cancelable dialog whose background image comes from an ActiveModel. Create it
 * through newInstance so the model travels in the argument Bundle. init records the current time
 * under the last-show key in shared preferences, then reads the model and loads its image. Both
 * buttons only dismiss the dialog.
 */
package com.talbevia.live.dialog

import android.os.Bundle
import android.widget.Button
import android.widget.ImageView

import com.talbevia.live.R
import com.talbevia.live.utils.ActiveUtils
import com.quararen.imageloader.ImageLoader
import com.quararen.ut.SpUtil
import com.galmeto.base.bean.ActiveModel
import com.galmeto.base.constants.SPConstant
import com.galmeto.base.dialog.lifecycledialog.BaseDialogFragment
import com.galmeto.base.dialog.lifecycledialog.gravity.GravityEnum

class ActiveDialog : BaseDialogFragment() {

    private var activeModel: ActiveModel? = null

    companion object {

        val KEY_ACTIVE_MODEL = "key_Active_Model_ActiveDialog"

        fun newInstance(activeModel: ActiveModel): ActiveDialog {
            val args = Bundle()
            val fragment = ActiveDialog()
            args.putParcelable(KEY_ACTIVE_MODEL, activeModel)
            fragment.arguments = args
            return fragment
        }
    }

    init {
        applyGravityStyle(GravityEnum.Center)
        applyCancelable(true)
    }

    override fun getViewLayoutId(): Int = R.layout.dialog_active

    override fun createViewModelAndObserveLiveData() {

    }

    override fun init() {
        val strTime = ActiveUtils.getStrTime(System.currentTimeMillis().toString())
        // This is stored before the arguments are read, so the show time is recorded even when no
        // model was passed.
        SpUtil.get(SPConstant.AppConfig.spName).saveData(SPConstant.AppConfig.KEY_LAST_SHOW_ACTIVE_DIALOG, strTime)

        arguments?.let {
            activeModel = it.getParcelable(KEY_ACTIVE_MODEL)
        }

        // Without a model, the background keeps whatever the layout defines.
        activeModel?.let {
            ImageLoader.with(context).url(it.img).into(requireView().findViewById<ImageView>(R.id.active_bg))
        }

        requireView().findViewById<Button>(R.id.btnDetail).setOnClickListener { dismiss() }

        requireView().findViewById<ImageView>(R.id.btnClose).setOnClickListener { dismiss() }
    }

}
