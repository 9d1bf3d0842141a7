/*
 * Drives a screen that changes the password using a phone number, an SMS code and a new password.
 * Edits to the three fields pass through one shared watcher into checkEditText, which enables the
 * send-code and confirm buttons and shows the clear and eye icons. Button clicks hand the field
 * values to the view model. Its LiveData then starts the 60-second resend countdown or closes the
 * screen.
 */
package com.galmeto.moudule.user.setting

import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.quararen.prouter.PRouter
import com.galmeto.base.BaseActivity
import com.galmeto.base.helper.UserInfoManager
import com.galmeto.base.utils.TimeCountUtil
import com.galmeto.base.utils.VerificationUtils
import com.galmeto.moudule.user.R
import kotlinx.android.synthetic.main.activity_modify_pwd_by_phone.*

@Route(path = "/userCenter/modifyPwdByPhone")
class ModifyPwdByPhoneActivity : BaseActivity<ModifyPwdViewModel>() {
    // Assigned in setViewData before any field text is set. The prefill setText triggers
    // checkEditText, which reads this timer.
    private lateinit var timeCountUtil: TimeCountUtil
    // Filled from the route's extras by the ARouter inject call in setViewData. Stays 0 when the
    // extra is absent.
    @JvmField
    @Autowired
    var isForget: Int = 0
    // Shared by all three inputs, so any edit re-runs the full button and icon check. Only
    // afterTextChanged acts.
    private val mTextWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            checkEditText()
        }
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

        }
    }

    override fun observeLiveData() {
        // The countdown starts only when the view model signals, not when the send-code button is
        // clicked.
        viewModel.showTimeCountLiveData.observe(this, Observer {
            timeCountUtil.start()
        })

        viewModel.finishLiveData.observe(this, Observer { finish() })
    }

    override fun requestLayoutId(): Int = R.layout.activity_modify_pwd_by_phone

    override fun setViewData(savedInstanceState: Bundle?) {
        ARouter.getInstance().inject(this)
        setTitle("手机号修改密码")
        // Counts down for 60 000 ms. As a lifecycle observer it follows the activity's lifecycle.
        timeCountUtil = TimeCountUtil(60 * 1000)
        lifecycle.addObserver(timeCountUtil)
        // Both buttons start disabled until checkEditText decides otherwise.
        tvStrCode.isEnabled = false
        btnOk.isEnabled = false
        etPhoneNumber.addTextChangedListener(mTextWatcher)
        etCode.addTextChangedListener(mTextWatcher)
        etPassWord.addTextChangedListener(mTextWatcher)
        val cellphone = UserInfoManager.getUserInfo()?.cellphone
        // Prefills only when the stored number has at least 11 characters. The setText fires the
        // watcher, which updates the buttons at once.
        if (cellphone != null && cellphone.length >= 11) {
            etPhoneNumber.setText(cellphone)
        }
        tvStrCode.setOnClickListener {
            var phone = etPhoneNumber.text.toString()
            viewModel.sendSms(phone)
        }

        btnOk.setOnClickListener {
            val phoneNumber = etPhoneNumber.text.toString()
            val code: String = etCode.text.toString()
            val pwd: String = etPassWord.text.toString()
            viewModel.modifyPwdByPhone(phoneNumber, pwd, code)
        }

        ll_modify_pwd_by_former.setOnClickListener {
            PRouter.openUrl(this, "/userCenter/modifyPwd")
        }
        imgEye.setOnClickListener {
            // The selected flag records whether the password is visible. Moving the cursor to the
            // end keeps the caret after the text once the input type changes.
            etPassWord.isSelected = !etPassWord.isSelected
            if (etPassWord.isSelected) {
                imgEye.setBackgroundResource(R.drawable.login_icon_eyes_open)
                etPassWord.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
            } else {
                etPassWord.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_WEB_PASSWORD
                imgEye.setBackgroundResource(R.drawable.password_icon_eyes_stop)
            }
            etPassWord.setSelection(etPassWord.text?.length ?: 0)
        }
        imgDel.setOnClickListener {
            etPhoneNumber.setText("")
        }

        timeCountUtil.setTimeCountUtilListener(object : TimeCountUtil.TimeCountUtilListener {
            // Shows whole seconds left, e.g. 42 750 ms becomes "42". The button stays enabled in
            // look but unclickable, so taps are ignored during the countdown.
            override fun onTick(millisUntilFinished: Long) {
                tvStrCode.setText((millisUntilFinished / 1000).toString())
                tvStrCode.isEnabled = true
                tvStrCode.isClickable = false
            }

            override fun onFinish() {
                // Restores the label, then lets checkEditText decide the enabled state from the
                // current phone text.
                tvStrCode.setText(getString(R.string.str_send_code))
                checkEditText()
                tvStrCode.isClickable = true
            }
        })

    }


    // The send-code button is forced enabled while the timer runs, since onTick blocks taps
    // through isClickable. Otherwise it needs a phone that passes machPhoneNum. Confirm needs a
    // matching phone plus a non-empty code and a non-empty password.
    private fun checkEditText() {
        val editable = etPhoneNumber.text
        val machPhoneNum = VerificationUtils.machPhoneNum(editable)
        val countDownTimering = timeCountUtil.isCountDownTimering
        if (countDownTimering) {
            tvStrCode.isEnabled = true
        } else {
            tvStrCode.isEnabled = machPhoneNum
        }
        val pwd = etPassWord.text.toString()
        val pwdValid = !TextUtils.isEmpty(pwd)
        // This only checks length, not the phone pattern. So the clear icon shows from two
        // characters, even for an invalid number.
        val phoneValid = editable.length > 1
        val codeValid = !TextUtils.isEmpty(etCode.text.toString())

        btnOk.isEnabled = machPhoneNum && codeValid && pwdValid

        if (phoneValid) {
            imgDel.visibility = View.VISIBLE
        } else {
            imgDel.visibility = View.GONE
        }

        if (pwdValid) {
            imgEye.visibility = View.VISIBLE
        } else {
            imgEye.visibility = View.GONE
        }
    }
}
