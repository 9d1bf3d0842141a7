/*
 * Runs phone-and-password login: one shared text watcher enables the login button once the account
 * is longer than 1 character and the password longer than 7, and a click disables the button and
 * hands both values and the routed type to the view model. Results return through a
 * LoginResultListener, where failure re-enables the button and success either closes the login
 * screens or stores the login and continues. Route parameters are injected at the start of
 * setViewData, before type is read there.
 */
package com.galmeto.biz.login

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.quararen.prouter.PRouter
import com.quararen.toast.ToastUtil
import com.quararen.ut.helper.ActivityManager
import com.galmeto.base.BaseActivity
import com.galmeto.base.BuryPointHelper
import com.example.basebean.bean.LoginModel
import com.galmeto.base.env.EnvironmentConfig
import com.galmeto.base.utils.Utility
import kotlinx.android.synthetic.main.login_phone_activity.*

@Route(path = "/login/loginbyphone")
class LoginByPhoneActivity : BaseActivity<LoginViewModel>(){

    // Filled from the "type" route parameter by the inject call in setViewData; 1 selects the
    // branch that only closes screens.
    @JvmField
    @Autowired
    var type = 0

    override fun observeLiveData() {

        viewModel.bindHost(this)
        viewModel.observerLogin(object : LoginViewModel.LoginResultListener {

            override fun onLoginStart() {
                showLoadDialog("")
            }

            override fun onLoginFailed(e: Throwable) {
                hideLoadDialog()
                ToastUtil.show(this@LoginByPhoneActivity, Utility.getErrMsg(e.message))
                // The click handler disabled the button to block repeat submits; failure is the
                // only path here that turns it back on.
                btn_login.isEnabled=true
            }

            override fun onLoginSuccess(loginData: LoginModel) {

                // This branch leaves the loading dialog showing and does not store the login.
                if (type == 1) {
                    ActivityManager.getActivity(LoginActivity::class.java)?.finish()
                    finish()
                } else {
                    hideLoadDialog()

                    // Login state is stored before the login screen or main route is reached, as
                    // in the code-login screen.
                    EnvironmentConfig.onLogin(loginData)

                    // The login screen, when open, logs this device's table-store user in and
                    // opens the main screen.
                    (ActivityManager.getActivity(LoginActivity::class.java) as LoginActivity?)?.registerUser()
                        ?: PRouter.openUrl(this@LoginByPhoneActivity,"/main/main")
                    finish()
                }


            }
        })
    }

    override fun requestLayoutId(): Int {
        return R.layout.login_phone_activity
    }

    override fun setViewData(savedInstanceState: Bundle?) {
        // Must run before the type check below, or type would still be 0 and the statistic would
        // always be recorded.
        ARouter.getInstance().inject(this)
        setTitle("登录")
        etUserId.addTextChangedListener(mTextWatcher)
        // Both fields share one watcher, so any edit re-evaluates the button from both values.
        etPassWord.addTextChangedListener(mTextWatcher)

        btn_login.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Any later edit can re-enable the button through checkEditText, even while a
                // request is pending.
                btn_login.isEnabled = false
                val account = etUserId.text.toString()

                val password = etPassWord.text.toString()

                viewModel.loginByPhone(account, password,type)

            }
        })

        btn_forgetPwd.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {

                PRouter.openUrl(this@LoginByPhoneActivity,"/userCenter/modifyPwdByPhone")
            }
        })

        if (type == 0)
        {

            // Recorded only when type is 0.
            BuryPointHelper.buryStatistic(60)
        }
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

    /**
     * 根据两个编辑框中内容的长度, 控制按钮可点击状态
     */
    private fun checkEditText() {
        val userId = etUserId.text.toString()
        val passWord = etPassWord.text.toString()
        // For example, account "ab" (length 2) with an 8-character password enables the button; a
        // 7-character password keeps it disabled.
        val canBtnClick = userId.length > 1 && passWord.length > 7
        btn_login.isEnabled = canBtnClick
    }


    interface Callback {
        fun oneKeySucc()
    }



}
