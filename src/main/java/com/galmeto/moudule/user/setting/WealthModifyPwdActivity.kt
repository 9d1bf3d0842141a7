/*
 * Runs the screen for resetting the wealth box password with an SMS code, driving WealthViewModel
 * and reacting to its LiveData. The flow is: the injected cellphone is shown, tapping the send
 * control calls sendSms, and the seedMsgLiveData reply stores smsId and starts a 60-second
 * countdown. Submitting checks smsId, the password and the code locally, then calls findBoxPwd,
 * and passwordLiveData closes the screen on success. The text watcher and the countdown both set
 * the send control's enabled state, so whichever runs last wins.
 */
package com.galmeto.moudule.user.setting

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.widget.Button
import android.widget.EditText
import android.widget.TextView

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.quararen.toast.ToastUtil
import com.quararen.ut.AppCache
import com.galmeto.base.BaseActivity
import com.galmeto.base.utils.TimeCountUtil
import com.galmeto.moudule.user.R

@Route(path = "/userCenter/WealthModifyPwdActivity")
class WealthModifyPwdActivity : BaseActivity<WealthViewModel>() {

    /**
     * Filled by ARouter.inject in setViewData; it is null or empty when no number was passed, and
     * then the send control stays disabled.
     */
    @Autowired
    @JvmField
    var cellphone: String? = null

    /**
     * Holds the SMS id from the last successful sendSms; while empty, submit stops at the first
     * check.
     */
    private var smsId = ""

    /**
     * Attached only to the code and password fields, so editing the phone label itself never
     * triggers it. It reads the lateinit timeCountUtil, which must be assigned before any text
     * change arrives.
     */
    private val mTextWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            val phone = findViewById<TextView>(R.id.tvPhoneNumber).text.toString()
            val codeNumber = findViewById<EditText>(R.id.etCode).text.toString()
            val password = findViewById<EditText>(R.id.etPassWord).text.toString()
            // While the countdown runs, onTick owns the send control, so the watcher leaves it
            // alone.
            if (!timeCountUtil.isCountDownTimering) {
                //控制发送验证码按钮
                if (phone.length == 11) {
                    findViewById<TextView>(R.id.tvStrCode).isEnabled = true
                } else {
                    findViewById<TextView>(R.id.tvStrCode).isEnabled = false
                }
            }

            // Submit is enabled only when all three values are non-empty; lengths are checked on
            // click.
            if (!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(codeNumber) && !TextUtils.isEmpty(password)) {
                findViewById<Button>(R.id.btnSure).isEnabled = true
            } else {
                findViewById<Button>(R.id.btnSure).isEnabled = false
            }
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

        }

    }

    override fun setViewData(savedInstanceState: Bundle?) {
        // Must run before cellphone is read further down, or the field is still null.
        ARouter.getInstance().inject(this)
        setTitle("财富保险箱")

        findViewById<EditText>(R.id.etCode).addTextChangedListener(mTextWatcher)
        findViewById<EditText>(R.id.etPassWord).addTextChangedListener(mTextWatcher)

        findViewById<Button>(R.id.btnSure).setOnClickListener {
            val phone = findViewById<TextView>(R.id.tvPhoneNumber).text.toString()
            val code = findViewById<EditText>(R.id.etCode).text.toString()
            val password = findViewById<EditText>(R.id.etPassWord).text.toString()
            // Checks run in this order, and only the first failure is shown: SMS id, then
            // password, then code. For example, with smsId set, password "12345" has length 5, so
            // the six-digit toast appears and no request is made.
            if (TextUtils.isEmpty(smsId)) {
                ToastUtil.show(AppCache.getContext(), "请先点击发送验证码")
                return@setOnClickListener
            }
            if (TextUtils.isEmpty(password) || password.length != 6) {
                ToastUtil.show(AppCache.getContext(), "请检查密码是否为6位")
                return@setOnClickListener
            }
            if (TextUtils.isEmpty(code) || code.length != 4) {
                ToastUtil.show(AppCache.getContext(), "请检查验证码是否为4位")
                return@setOnClickListener
            }
            // The view model returns the code id in smsId's place as its last argument.
            viewModel.findBoxPwd(password, phone, code, smsId)

        }

        findViewById<TextView>(R.id.tvStrCode).setOnClickListener {
            val phone = findViewById<TextView>(R.id.tvPhoneNumber).text.toString()
            viewModel.sendSms(phone)
        }

        // The countdown lasts 60000 ms; adding it as a lifecycle observer lets it follow this
        // activity's lifecycle.
        timeCountUtil = TimeCountUtil(60000)
        lifecycle.addObserver(timeCountUtil)
        timeCountUtil.setTimeCountUtilListener(object : TimeCountUtil.TimeCountUtilListener {
            override fun onFinish() {
                findViewById<TextView>(R.id.tvStrCode).text = "获取"
                findViewById<TextView>(R.id.tvStrCode).isEnabled = true
            }

            override fun onTick(millisUntilFinished: Long) {
                // Shows whole seconds left, for example 42500 ms / 1000 = "42".
                findViewById<TextView>(R.id.tvStrCode).text = (millisUntilFinished / 1000).toString()
                findViewById<TextView>(R.id.tvStrCode).isEnabled = false
            }

        })

        // Without a bound phone number, sending stays off, and tapping the number repeats the
        // toast.
        if (TextUtils.isEmpty(cellphone)) {
            ToastUtil.show(AppCache.getContext(), "请先绑定手机号")
            findViewById<TextView>(R.id.tvStrCode).isEnabled = false
        } else {
            findViewById<TextView>(R.id.tvPhoneNumber).text = cellphone
            findViewById<TextView>(R.id.tvStrCode).isEnabled = true
        }
        findViewById<TextView>(R.id.tvPhoneNumber).setOnClickListener {
            if (TextUtils.isEmpty(cellphone)) {
                ToastUtil.show(AppCache.getContext(), "请先绑定手机号")
            }
        }

    }


    override fun observeLiveData() {
        // Each SMS success restarts the countdown and replaces smsId, so only the newest code's id
        // is submitted.
        viewModel.seedMsgLiveData.observe(this) {
            timeCountUtil.start()
            findViewById<TextView>(R.id.tvStrCode).isEnabled = false
            smsId = it
        }
        // Fires only on a successful password reset; failures are toasted by the view model and
        // keep the screen open.
        viewModel.passwordLiveData.observe(this){
            finish()
        }

    }


    override fun requestLayoutId(): Int = R.layout.activity_wealth_modify_pwd
    private lateinit var timeCountUtil: TimeCountUtil


}
