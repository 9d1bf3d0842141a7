/*
 * Screen that binds a phone number through an SMS verification code, or changes an existing
 * binding when the routed type is nonzero. Watchers on the phone and code fields re-run
 * checkEditText, which sets whether the send-code view and the bind button are enabled. Tapping
 * send asks the view model for an SMS, and its showTimeCountLiveData then starts a one-minute
 * countdown whose ticks and finish drive the send-code view. A true bindPhoneLivedata result
 * closes the screen.
 */
package com.galmeto.moudule.user.setting

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher

import androidx.lifecycle.Observer

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.galmeto.base.BaseActivity
import com.galmeto.base.utils.TimeCountUtil
import com.galmeto.base.utils.VerificationUtils
import com.galmeto.moudule.user.R
import kotlinx.android.synthetic.main.activity_bind.*

@Route(path = "/userCenter/bindPhoneNew")
class BindActivity : BaseActivity<PhoneBindViewModel>() {
    /**
     * 1  修改绑定的手机
     */
    @JvmField
    @Autowired
    var type = 0

    // Created in setViewData, which the observers and checkEditText rely on having run first; it
    // is also registered as a lifecycle observer of this activity.
    private lateinit var timeCountUtil: TimeCountUtil


    override fun observeLiveData() {

        viewModel.showTimeCountLiveData.observe(this, Observer {
            timeCountUtil.start()
        })

        viewModel.bindPhoneLivedata.observe(this, Observer {
            if (it) {
                finish()
            }
        })

    }

    override fun requestLayoutId(): Int = R.layout.activity_bind


    override fun setViewData(savedInstanceState: Bundle?) {
        // Injection must happen before the bind handler reads type; otherwise type stays 0 and the
        // plain bind path runs.
        ARouter.getInstance().inject(this)

        title = "绑定手机"
        // 60 * 1000 = 60000 milliseconds.
        timeCountUtil = TimeCountUtil(60 * 1000)
        lifecycle.addObserver(timeCountUtil)

        // Both controls start disabled, and only checkEditText or the countdown finish can enable
        // them.
        tvCode.isEnabled = false
        btnBind.isEnabled = false
        etPhone.addTextChangedListener(mTextWatcher)
        etCode.addTextChangedListener(mTextWatcher)
        tvCode.setOnClickListener {
            viewModel.sendSms(etPhone.text.toString(), "4")
        }

        btnBind.setOnClickListener {
            // Type 0 binds a new number, and any other value calls the change-binding request with
            // the same two fields.
            if (type == 0) {
                viewModel.bindPhone(etPhone.text.toString(), etCode.text.toString())

            } else {
                viewModel.changePhoneBind(etPhone.text.toString(), etCode.text.toString())
            }
        }

        timeCountUtil.timeCountUtilListener = object : TimeCountUtil.TimeCountUtilListener {
            override fun onFinish() {
                tvCode.text = getString(R.string.str_send_code)
                // checkEditText refreshes the bind button, and the next lines then set the send
                // view from the phone match alone.
                checkEditText()
                tvCode.isClickable = true
                tvCode.isEnabled = VerificationUtils.machPhoneNum(etPhone.text)
            }

            override fun onTick(millisUntilFinished: Long) {
                // Integer division truncates, so 45300 ms left shows "45".
                tvCode.text = (millisUntilFinished / 1000).toString()
                tvCode.isEnabled = false
                tvCode.isClickable = false
            }

        }

    }

    private val mTextWatcher = object : TextWatcher {

        override fun afterTextChanged(s: Editable) {
            checkEditText()
        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
    }

    /**
     * 检查是否可以进行下一步操作
     */
    private fun checkEditText() {
        val phone = VerificationUtils.machPhoneNum(etPhone.text)
        if (timeCountUtil.isCountDownTimering) {
            tvCode.isEnabled = false
            tvCode.isClickable = false
        } else {
            tvCode.isEnabled = phone
        }
        val codeedit = !TextUtils.isEmpty(etCode.text.toString())
        btnBind.isEnabled = phone && codeedit
    }


}
