/*
 * Runs SMS-code login: a phone field and a code field enable the login button, tapping the
 * countdown label validates the phone and asks the view model to send an SMS, and a later emission
 * of showTimeCountLiveData starts a 60-second countdown that rewrites that label each tick. Login
 * results come back through a LoginResultListener registered in observeLiveData, whose success
 * branch depends on the routed type. The terms link is a clickable span built over part of a
 * string resource, and a separate label routes to the phone-and-password screen with the same
 * type.
 */
package com.galmeto.biz.login

import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.TextWatcher
import android.text.style.ClickableSpan
import android.view.View
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.quararen.logger.LogUtil
import com.quararen.prouter.PRouter
import com.quararen.toast.ToastUtil
import com.quararen.ut.helper.ActivityManager
import com.galmeto.base.BaseActivity
import com.example.basebean.bean.LoginModel
import com.example.basebean.bean.WebTransportModel
import com.galmeto.base.env.EnvironmentConfig
import com.galmeto.base.env.WebUrlConfig
import com.galmeto.base.ext.asToast
import com.galmeto.base.utils.TimeCountUtil
import com.galmeto.base.utils.Utility
import com.galmeto.base.utils.VerificationUtils
import kotlinx.android.synthetic.main.activity_login_code.*
import web.WebActivity

@Route(path = "/login/loginbycode")
class LoginByCodeActivity : BaseActivity<LoginViewModel>(),View.OnClickListener {

    /**
     * Route parameter read on success and passed on to the phone screen; 1 selects the branch that
     * only closes screens, any other value stores the login and moves on.
     */
    @JvmField
    @Autowired
    var type = 0

    /**
     * Both fields are refreshed only by the text watchers, so onClick uses the last value the
     * watchers saw.
     */
    private var phoneNum = ""
    private var codeNum = ""
    /**
     * Countdown length in milliseconds; onTick receives the remaining time in the same unit.
     */
    private var timeCountUtil = TimeCountUtil(60000)


    override fun observeLiveData() {
        // Fires after a send request, so the countdown starts only once the view model signals it,
        // not on the tap itself.
        viewModel.showTimeCountLiveData.observe(this, Observer {
            timeCountUtil.start()
        })

        viewModel.observerLogin(object : LoginViewModel.LoginResultListener{
            override fun onLoginStart() {
                showLoadDialog("")
            }

            override fun onLoginFailed(e: Throwable) {
                hideLoadDialog()
                ToastUtil.show(this@LoginByCodeActivity, Utility.getErrMsg(e.message))
            }

            override fun onLoginSuccess(loginData: LoginModel) {
                // In this branch the loading dialog is left showing and EnvironmentConfig.onLogin
                // is not called here; both screens close instead.
                if (type == 1) {
                    ActivityManager.getActivity(LoginByCodeActivity::class.java)?.finish()
                    finish()
                } else {
                    hideLoadDialog()
                    // Login state is stored before the main screen is opened; the login screen,
                    // when open, logs this device's table-store user in and opens it.
                    EnvironmentConfig.onLogin(loginData)
                    (ActivityManager.getActivity(LoginActivity::class.java) as LoginActivity?)?.registerUser()
                        ?: PRouter.openUrl(this@LoginByCodeActivity, "/main/main")
                    ActivityManager.getActivity(LoginByCodeActivity::class.java)?.finish()
                    finish()
                }
            }
        })
    }

    override fun requestLayoutId(): Int {
        return R.layout.activity_login_code
    }

    override fun setViewData(savedInstanceState: Bundle?) {
        // Attaches the countdown to this activity's lifecycle so it receives lifecycle events.
        lifecycle.addObserver(timeCountUtil)
        setTitle("手机验证码登录")
        etUserId.addTextChangedListener(mTextWatcher)
        etCode.addTextChangedListener(codeTextWatcher)
        btn_login_code.setOnClickListener(this)
        tv_time_count.setOnClickListener(this)
        ivAccountDel.setOnClickListener(this)
        tv_login_byaccount.setOnClickListener(this)

        val firstStr  =getString(R.string.login_code_tip)

        val spannableString = SpannableString(firstStr)

        val typefaceSpan = object : ClickableSpan() {
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = Color.RED
                ds.isUnderlineText = false
            }

            override fun onClick(widget: View) {
                LogUtil.d("onClickonClick11")
                val item = WebTransportModel()
                item.title = "中国移动认证服务条款"
                // Country code "CN" selects the Ch terms URL; every other country, including an
                // empty one, gets the Hk URL.
                if (resources.configuration.locale.country.equals("CN")) {
                    item.url = WebUrlConfig.lanprotocolscCh
                } else {
                    item.url = WebUrlConfig.lanprotocolscHk
                }
                WebActivity.start(this@LoginByCodeActivity, item)
            }
        }

        // Characters at indexes 2 through 12 of the tip string become the red, non-underlined
        // link; the string must be at least 13 characters long or setSpan throws.
        spannableString.setSpan(typefaceSpan, 2, 13, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

        val textView = tv_login_code_tip
        textView.text = spannableString

        // Set after addObserver but before any send, because the countdown can only start once a
        // send click and the view model's signal have happened.
        timeCountUtil.setTimeCountUtilListener(object : TimeCountUtil.TimeCountUtilListener {
            override fun onFinish() {
                tv_time_count.text = "重新发送"
                tv_time_count.setTextColor(resources.getColor(R.color.color_ff4444))
                tv_time_count.isEnabled = true
            }

            override fun onTick(l: Long) {
                tv_time_count.isEnabled = false
                // Integer division truncates, so 59400 ms left shows as 59s and the last tick
                // before finish can show 0s.
                tv_time_count.text = (l / 1000).toString() + "s后重新发送"
                tv_time_count.setTextColor(resources.getColor(R.color.color_9b9b9b))
                // The login button is made visible from the first tick, that is, once a code has
                // been requested.
                btn_login_code.visibility = View.VISIBLE
            }
        })

    }

    private val mTextWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable) {
            checkEditText()
        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int,
                                       after: Int) {
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        }
    }

    private val codeTextWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable) {
            checkCodeEditText()
        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int,
                                       after: Int) {
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        }
    }

    /**
     * Updates phoneNum and the delete icon, then recomputes the login button from both fields.
     */
    private fun checkEditText() {
        phoneNum = etUserId.text.toString()
        if (phoneNum.isNotEmpty()) {
            ivAccountDel.visibility = View.VISIBLE
        } else {
            ivAccountDel.visibility = View.GONE
        }
        checkCodeEditText()
    }

    /**
     * The button needs both values non-empty; phoneNum is not re-read here, so typing in the code
     * field uses the phone value from the last phone edit.
     */
    private fun checkCodeEditText() {
        codeNum = etCode.text.toString()

        btn_login_code.isEnabled = (codeNum.isNotEmpty() && phoneNum.isNotEmpty())
        btn_login_code.setTextColor(if (btn_login_code.isEnabled) resources.getColor(R.color.white) else resources.getColor(R.color.color_bfbfbf))
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_time_count -> {
                // The phone format is checked only before sending an SMS; the login button sends
                // whatever phoneNum holds.
                if (!VerificationUtils.machPhoneNum(phoneNum)) {
                    "请输入正确格式".asToast()
                    return
                } else {
                    viewModel.sendSms(phoneNum,"2")
                }

            }

            R.id.btn_login_code -> viewModel.loginByCode(phoneNum, codeNum, type)

            R.id.ivAccountDel -> {
                // Clearing fires the phone watcher, which hides the delete icon and disables the
                // login button.
                etUserId.text.clear()
            }

            R.id.tv_login_byaccount -> {

                // Passes the current type so the phone screen takes the same success branch.
                val postcard = ARouter.getInstance().build("/login/loginbyphone").withInt("type", type)
                PRouter.openUrl(this@LoginByCodeActivity,postcard)

            }


        }
    }

}
