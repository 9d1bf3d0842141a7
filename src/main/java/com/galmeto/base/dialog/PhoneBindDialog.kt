/*
 * Binds a phone number through an SMS code inside a centered dialog. Typing drives two checks:
 * checkEditText enables the send-code button for an 11-character number, and checkCodeEditText
 * enables the bind button once both fields hold text. Clicks go to PhoneBindViewModel. Its
 * show-time-count live data reveals the code row and starts TimeCountUtil, whose listener shows
 * the remaining seconds and re-enables resend at the end. Its bind result dismisses the dialog,
 * shows a toast and posts an EventBus message. onClick relies on bindVm, which is set in
 * createViewModelAndObserveLiveData.
 */
package com.galmeto.base.dialog

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.TextView
import android.widget.Toast

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.quararen.frame.mvvm.ViewModelFactory
import com.galmeto.base.R
import com.galmeto.base.bean.event.MessageEvent
import com.galmeto.base.dialog.lifecycledialog.BaseDialogFragment
import com.galmeto.base.dialog.lifecycledialog.gravity.GravityEnum
import com.galmeto.base.ext.asToast
import com.galmeto.base.utils.TimeCountUtil
import com.galmeto.base.utils.VerificationUtils
import com.galmeto.base.viewmodel.PhoneBindViewModel

import kotlinx.android.synthetic.main.dialog_phone_bind.*

import org.greenrobot.eventbus.EventBus

class PhoneBindDialog : BaseDialogFragment(), View.OnClickListener {
    init {
        // With cancel turned off, the dismiss paths shown here are the cancel icon, the WeChat
        // switch and a true bind result.
        applyCancelable(false)
        applyGravityStyle(GravityEnum.Center)
    }

    override fun getViewLayoutId(): Int {
        return R.layout.dialog_phone_bind
    }

    override fun createViewModelAndObserveLiveData() {
        super.createViewModelAndObserveLiveData()
        // The factory is handed the application and this dialog's arguments bundle.
        bindVm = ViewModelProviders.of(
            this,
            ViewModelFactory(requireActivity().application, this.arguments)
        )
            .get(PhoneBindViewModel::class.java)

        bindVm.getShowTimeCountLiveData().observe(this, Observer {

            rl_code_edit.visibility = View.VISIBLE
            btn_code.visibility = View.GONE
            timeCountUtil.start()
        })

        bindVm.getBindPhoneLivedata().observe(this, Observer {
            // Only a true value acts; false leaves the dialog open with its fields unchanged.
            if (it) {
                this.dismiss()
                activity?.let {
                    Toast.makeText(
                        it,
                        "手机绑定成功",
                        Toast.LENGTH_SHORT
                    ).show()
                }
                // Broadcast through the default EventBus after dismissing; the dialog does nothing
                // further itself.
                EventBus.getDefault().post(MessageEvent("BIND_SUCCESS_REFRESH_WEB"))

            }
        })
    }

    /**手机验证**/
    private lateinit var bindVm: PhoneBindViewModel
    /**手机号**/
    private lateinit var phoneNum:String
    /**验证码**/
    private lateinit var codeNum:String
    /**计时器**/
    private var timeCountUtil: TimeCountUtil = TimeCountUtil(60000)


    override fun init() {

        // Registered as a lifecycle observer, so the timer receives this dialog's lifecycle
        // events.
        lifecycle.addObserver(timeCountUtil)
        // Starts disabled; checkEditText enables it once the number reaches 11 characters.
        btn_code.isEnabled = false
        etUserId.addTextChangedListener(mTextWatcher)
        etCode.addTextChangedListener(codeTextWatcher)
        iv_cancel.setOnClickListener(this)
        ll_wechat_bind.setOnClickListener(this)
        btn_code.setOnClickListener(this)
        tv_time_count.setOnClickListener(this)
        btn_login.setOnClickListener(this)
        ivAccountDel.setOnClickListener(this)
        timeCountUtil.setTimeCountUtilListener(object : TimeCountUtil.TimeCountUtilListener {
            override fun onTick(millisUntilFinished: Long) {
                // Kept disabled through the countdown, so resend cannot fire until onFinish
                // enables it again.
                tv_time_count.isEnabled = false
                // Whole seconds by integer division: 45900 ms left shows "45s".
                tv_time_count.text = (millisUntilFinished / 1000).toString() + "s"
                btn_code.visibility = View.GONE
                btn_login.visibility = View.VISIBLE

            }

            override fun onFinish() {
                if (requireView().findViewById<TextView>(R.id.tv_time_count)!=null)
                {
                    tv_time_count.text = "重新发送"
                    tv_time_count.isEnabled = true
                }
            }
        })
    }

    private val mTextWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            checkEditText()
        }

        override fun beforeTextChanged(
            s: CharSequence?,
            start: Int,
            count: Int,
            after: Int
        ) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }
    }

    /**验证码输入框*/
    private val codeTextWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            checkCodeEditText()
        }

        override fun beforeTextChanged(
            s: CharSequence?,
            start: Int,
            count: Int,
            after: Int
        ) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }
    }

    private fun checkCodeEditText(){
        codeNum = etCode.text.toString()
        btn_login.isEnabled = codeNum.isNotEmpty()&&phoneNum.isNotEmpty()
        btn_login.setTextColor(resources.getColor(if (btn_login.isEnabled) {
            R.color.white
        } else {
            R.color.color_bfbfbf
        }))
    }
    private fun checkEditText() {
        phoneNum = etUserId.text.toString()

        // This is an exact length check only: 10 or 12 characters keep the button disabled, and
        // VerificationUtils checks the format separately on click.
        btn_code.isEnabled = phoneNum.length == 11
        btn_code.setTextColor(resources.getColor(if (btn_code.isEnabled) {
            R.color.white
        } else {
            R.color.color_bfbfbf
        }))
        if (phoneNum.isNotEmpty()) {
            ivAccountDel.visibility = View.VISIBLE
        } else {
            ivAccountDel.visibility = View.GONE
        }
    }

    override fun onClick(v: View) {
        when(v.id){
            R.id.iv_cancel->{this.dismiss()}
            R.id.ll_wechat_bind->{
                // Shown on parentFragmentManager before this dialog dismisses itself, so the new
                // dialog does not belong to the one being removed.
                WeChatBindDialog().show(parentFragmentManager,null)
                this.dismiss()
            }
            // The first send and a resend share this path; an invalid number only shows a toast
            // and sends nothing.
            R.id.btn_code,R.id.tv_time_count->{
                if (VerificationUtils.machPhoneNum(phoneNum)) {
                    bindVm.sendSms(phoneNum, "4")
                } else {
                    "手机号码格式不正确".asToast()
                }

            }
            R.id.btn_login->{
                // Uses the last values copied by the two watchers, not a fresh read of the fields.
                bindVm.bindPhone(phoneNum,codeNum)
            }
            R.id.ivAccountDel -> {
                etUserId.text?.clear()
            }
            else->{}
        }
    }

}
