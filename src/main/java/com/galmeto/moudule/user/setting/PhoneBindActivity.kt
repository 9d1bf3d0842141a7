/*
 * Verifies the user's currently bound phone number with an SMS code before moving on to the screen
 * for binding a new number. setViewData shows the stored number read-only and sends taps on the
 * send-code and next buttons to the view model. observeLiveData reacts to the results: a
 * successful send starts a 60-second countdown that relabels and locks the code button, and a
 * successful check closes this screen and opens "/userCenter/bindPhoneNew" with type 1. The next
 * button is enabled only while the code field is non-empty.
 */
package com.galmeto.moudule.user.setting

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View

import androidx.lifecycle.Observer

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.quararen.prouter.PRouter
import com.galmeto.base.BaseActivity
import com.galmeto.base.ext.phoneFormat
import com.galmeto.base.helper.UserInfoManager
import com.galmeto.base.utils.TimeCountUtil
import com.galmeto.moudule.user.R

import kotlinx.android.synthetic.main.activity_phone_bind.*

@Route(path = "/userCenter/bindPhone")
class PhoneBindActivity : BaseActivity<PhoneBindViewModel>() {

    // Assigned in setViewData; the observers, the listener and checkEditText all read it, so they
    // rely on that assignment having run.
    private lateinit var timeCountUtil: TimeCountUtil

    override fun requestLayoutId(): Int {
        return R.layout.activity_phone_bind
    }

    override fun observeLiveData() {
        // The button is disabled before the countdown starts, so it cannot be tapped again until
        // onFinish re-enables it.
        viewModel.showTimeCountLiveData.observe(this, Observer {
            tvCode.isEnabled = false
            timeCountUtil.start()
        })

        viewModel.checkPhoneLivedata.observe(this, Observer {

            // The view model only ever posts true here, so every emission leads to navigation.
            if (it) {
                timeCountUtil.cancel()

                finish()
                PRouter.openUrl(this, ARouter.getInstance().build("/userCenter/bindPhoneNew").withInt("type", 1))
            }
        })
    }

    override fun setViewData(savedInstanceState: Bundle?) {
        setTitle("更换绑定手机号")
        timeCountUtil = TimeCountUtil(60_000)
        lifecycle.addObserver(timeCountUtil)
        // The raw number goes to both requests; only the displayed copies pass through
        // phoneFormat.
        var phone = UserInfoManager.getUserInfo()?.cellphone!!

        strPhone.text = phone.phoneFormat()
        etPhone.setText(phone.phoneFormat())
        // The screen starts in the bound view; btnUnBind swaps to layoutBind.
        layoutBind.visibility = View.GONE
        IsBind.visibility = View.VISIBLE
        etPhone.isEnabled = false
        // Stays disabled until the text watcher sees a code typed.
        btnNext.isEnabled = false
        etCode.addTextChangedListener(mTextWatcher)

        tvCode.setOnClickListener {
            // "6" is the same type value that changePhoneCheck sends with its request.
            viewModel.sendSms(phone, "6")
        }

        btnNext.setOnClickListener {
            viewModel.changePhoneCheck(phone, etCode.text.toString())
        }
        btnUnBind.setOnClickListener {
            layoutBind.visibility = View.VISIBLE
            IsBind.visibility = View.GONE
        }

        timeCountUtil.setTimeCountUtilListener(object : TimeCountUtil.TimeCountUtilListener {
            override fun onFinish() {
                tvCode.text = getString(R.string.str_send_code)
                // Re-evaluates the next button, since the code field may have changed during the
                // countdown.
                checkEditText()
                tvCode.isEnabled = true
                tvCode.isClickable = true
            }

            override fun onTick(millisUntilFinished: Long) {
                // Integer division drops the fraction, so 59,400 ms left shows "59".
                tvCode.text = (millisUntilFinished / 1000).toString()
                tvCode.isClickable = false
            }
        })
    }

    private val mTextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable?) {
            checkEditText()
        }
    }

    // Called on every edit of the code field and when the countdown ends; an empty field disables
    // btnNext, and any typed text enables it.
    private fun checkEditText() {
        if (timeCountUtil.isCountDownTimering) {
            tvCode.isClickable = false
            tvCode.isClickable = false
        }
        val enable = !TextUtils.isEmpty(etCode.text.toString())
        btnNext.isEnabled = enable
    }
}
