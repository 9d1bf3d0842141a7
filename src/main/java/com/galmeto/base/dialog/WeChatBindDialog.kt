/*
 * Non-cancelable, centered dialog that lets the user bind WeChat or a phone number.
 * createViewModelAndObserveLiveData creates the view model and starts observing it, and init then
 * binds it to the host activity, so that call must come first. A WeChat tap starts binding in the
 * view model. The result arrives through bindWxLiveData, whose observer toasts, posts
 * BIND_SUCCESS_REFRESH_WEB, runs onBindSuccess and dismisses. A phone tap replaces this dialog
 * with PhoneBindDialog.
 */
package com.galmeto.base.dialog

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Toast
import androidx.lifecycle.ViewModelProviders
import com.quararen.frame.mvvm.ViewModelFactory
import com.quararen.logger.LogUtil
import com.galmeto.base.BaseActivity
import com.galmeto.base.R
import com.galmeto.base.bean.event.MessageEvent
import com.galmeto.base.dialog.lifecycledialog.BaseDialogFragment
import com.galmeto.base.dialog.lifecycledialog.gravity.GravityEnum
import com.galmeto.base.viewmodel.SettingViewModel
import org.greenrobot.eventbus.EventBus

/**
 * 绑定微信或手机号
 */
class WeChatBindDialog : BaseDialogFragment(), View.OnClickListener {
    /**
     * lateinit: reading it before createViewModelAndObserveLiveData assigns it throws.
     */
    private lateinit var mVieModel: SettingViewModel
    init {
        applyCancelable(false)
        applyGravityStyle(GravityEnum.Center)
    }

    /**
     * Invoked only from the bindWxLiveData observer, just before the dialog dismisses.
     */
    var onBindSuccess:(()->Unit)? = null

    override fun getViewLayoutId() = R.layout.dialog_wechat_bind

    override fun init() {
        requireView().findViewById<ImageView>(R.id.iv_wechat_logo).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.ll_phone_bind).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.iv_cancel).setOnClickListener(this)
        // Requires the host to be a BaseActivity; any other host fails the cast.
        mVieModel.bindHost(activity as BaseActivity<*>)

    }

    override fun createViewModelAndObserveLiveData() {
        super.createViewModelAndObserveLiveData()
        mVieModel = ViewModelProviders.of(
            this,
            ViewModelFactory(requireActivity().application, arguments)
        )[SettingViewModel::class.java]

        // Every emission is treated as a successful bind; the observer follows this fragment's
        // lifecycle.
        mVieModel.bindWxLiveData.observe(this, {
            val toast = Toast.makeText(requireContext() , R.string.bind_weixin_success , Toast.LENGTH_SHORT)
            toast.show()
            EventBus.getDefault().post(MessageEvent("BIND_SUCCESS_REFRESH_WEB"))
            onBindSuccess?.invoke()
            dismiss()
        })


    }

    override fun onClick(p0: View) {
        when (p0.id) {
            R.id.iv_wechat_logo -> {
                // 微信绑定
                mVieModel.bindWeiXin()

                LogUtil.d("绑定--------》微信")


            }
            R.id.ll_phone_bind -> {
                // 手机号绑定
                LogUtil.d("绑定--------》手机")
                // Opened on the parent manager before this dialog dismisses, so it outlives this
                // dialog.
                PhoneBindDialog().show(parentFragmentManager)
                dismiss()
            }
            R.id.iv_cancel -> {
                dismiss()
            }
        }
    }
}
