/*
 * Resets the youth-mode password by SMS verification to the logged-in user's phone. The send
 * button asks the user repository for an SMS, keeps the returned sms id, and starts a 60-second
 * countdown that disables the button and shows the seconds left. The confirm button checks that a
 * code was requested and that both the code and the password have four characters. It then sends
 * the user id, phone, code, sms id and numeric password to resetAdolescent, and closes the page on
 * success.
 */
package com.talbevia.live.activity.Youth

import android.os.Bundle
import android.text.TextUtils
import android.widget.Button
import android.widget.EditText
import android.widget.TextView

import com.alibaba.android.arouter.facade.annotation.Route
import com.quararen.frame.mvvm.architecture.BaseViewModel
import com.quararen.toast.ToastUtil
import com.galmeto.base.BaseActivity
import com.galmeto.base.ext.withShowLoading
import com.galmeto.base.helper.UserInfoManager
import com.galmeto.base.service.user.UserReposity
import com.galmeto.base.utils.TimeCountUtil
import com.talbevia.live.R

/**
 * Forgot the youth-mode password (CloseYouthActivity's "忘记密码"): an SMS code sent to the bound
 * phone sets a new 4-digit password, which then closes youth mode as usual.
 */
@Route(path = "/Youth/YouthForgetPsdActivity")
class YouthForgetPsdActivity : BaseActivity<BaseViewModel>() {

    /**
     * Empty until a send succeeds, and confirm refuses to submit while it is empty. A later send
     * replaces it with the newer id.
     */
    private var smsId = ""
    /**
     * Counts down 60000 ms, that is 60 seconds. Its listener drives the send button's label and
     * enabled state.
     */
    private val timeCountUtil = TimeCountUtil(60000)

    override fun requestLayoutId(): Int = R.layout.activity_youth_forget_psd

    override fun setViewData(savedInstanceState: Bundle?) {
        setTitle("忘记密码")
        val phone = UserInfoManager.getLoginModel()?.cellphone ?: ""
        val tvStrCode = findViewById<TextView>(R.id.tvStrCode)
        val etCode = findViewById<EditText>(R.id.etCode)
        val etPassWord = findViewById<EditText>(R.id.etPassWord)
        val btnSure = findViewById<Button>(R.id.btnSure)
        findViewById<TextView>(R.id.tvPhoneNumber).text = phone
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.show(this, "请先绑定手机号")
        }
        // Without a bound phone, both buttons stay disabled, so neither an SMS nor a reset can be
        // requested.
        tvStrCode.isEnabled = phone.isNotEmpty()
        btnSure.isEnabled = phone.isNotEmpty()

        tvStrCode.setOnClickListener {
            viewModel.getRepo(UserReposity::class.java).sendSms(phone, SMS_TYPE)
                .withShowLoading(viewModel)
                .subscribe({
                    smsId = it.smsid
                    // The countdown starts only after a successful send, so after a failed send
                    // the button can be pressed again at once.
                    timeCountUtil.start()
                    ToastUtil.show(this, "验证码发送成功")
                }, {
                    ToastUtil.show(this, it.message)
                })
        }
        timeCountUtil.setTimeCountUtilListener(object : TimeCountUtil.TimeCountUtilListener {
            override fun onFinish() {
                // When the countdown ends, the button is enabled again with a resend label.
                tvStrCode.text = "重新发送"
                tvStrCode.isEnabled = true
            }

            override fun onTick(l: Long) {
                tvStrCode.isEnabled = false
                // l is the remaining milliseconds, and the division drops the fraction: 42500 ms
                // shows 42.
                tvStrCode.text = (l / 1000).toString() + "s后重新发送"
            }
        })
        btnSure.setOnClickListener {
            val code = etCode.text.toString()
            val password = etPassWord.text.toString()
            if (TextUtils.isEmpty(smsId)) {
                ToastUtil.show(this, "请先点击发送验证码")
                return@setOnClickListener
            }
            if (code.length != 4) {
                ToastUtil.show(this, "请检查验证码是否为4位")
                return@setOnClickListener
            }
            // Only the length is checked here; the text is then converted with toInt, so it must
            // consist of digits.
            if (password.length != 4) {
                ToastUtil.show(this, "请输入4位数字密码")
                return@setOnClickListener
            }
            viewModel.getRepo(UserReposity::class.java)
                .resetAdolescent(UserInfoManager.getUserId(), phone, code, smsId, password.toInt())
                .withShowLoading(viewModel)
                .subscribe({
                    ToastUtil.show(this, "密码重置成功")
                    finish()
                }, {
                    ToastUtil.show(this, it.message)
                })
        }
    }

    override fun onDestroy() {
        // Cancelling the countdown stops its ticks from touching the views after the activity is
        // destroyed.
        timeCountUtil.cancel()
        super.onDestroy()
    }

    companion object {
        /** The SMS type of this reset. */
        const val SMS_TYPE = "10"
    }
}
