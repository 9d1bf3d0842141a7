/*
 * Handles signing in with an account and password on a screen whose submit button stays disabled
 * until both fields pass the length checks in checkEditText. A click disables the button and hands
 * the values and the routed type to the view model. The listener registered in observeLiveData
 * then shows or hides the load dialog and either closes the login screens or shows an error
 * dialog. The error dialog's dismiss listener turns the button back on. onResume and onPause share
 * one HideRunnable to hide a lingering load dialog after a delay or at once.
 */
package com.galmeto.biz.login

import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.View
import androidx.fragment.app.DialogFragment
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.gyf.barlibrary.ImmersionBar
import com.quararen.logger.LogUtil
import com.quararen.prouter.PRouter
import com.quararen.ut.MainThreadHelper
import com.quararen.ut.helper.ActivityManager
import com.galmeto.base.BaseActivity
import com.galmeto.base.BuryPointHelper
import com.example.basebean.bean.LoginModel
import com.galmeto.base.dialog.lifecycledialog.BaseDialogFragment
import com.galmeto.base.env.EnvironmentConfig
import com.galmeto.base.utils.Utility
import com.galmeto.biz.login.dialog.AccountErrorDialog
import kotlinx.android.synthetic.main.activity_login_account.*

class LoginByAccountActivity: BaseActivity<LoginViewModel>() {
    // Filled from the route's "type" extra by the ARouter inject call in setViewData, and stays 0
    // when absent; it picks the success branch, gates statistic 60 and is passed to loginByPhone.
    @JvmField
    @Autowired(name = "type")
    var type = 0

    // Lazy, so every error dialog shares one listener; re-enabling on dismiss undoes the disable
    // done in the submit click handler.
    private val accountErrorListener by lazy {
        object : BaseDialogFragment.BaseDialogListener {
            override fun onDismiss(dialog: DialogFragment, any: Any) {
                super.onDismiss(dialog, any)

                btnSubmit.isEnabled = true
            }
        }
    }

    override fun observeLiveData() {
        viewModel.bindHost(this)
        viewModel.observerLogin(object : LoginViewModel.LoginResultListener {
            override fun onLoginStart() {
                showLoadDialog("")
            }

            override fun onLoginSuccess(loginData: LoginModel) {
                hideLoadDialog()
                // With type 1, EnvironmentConfig.onLogin and opening the main screen are skipped,
                // and only the two login screens are closed. Otherwise the login screen under this
                // one logs this device's table-store user in and opens the main screen.
                if (type == 1) {
                    ActivityManager.getActivity(LoginActivity::class.java)?.finish()
                    finish()
                } else {
                    EnvironmentConfig.onLogin(loginData)
                    (ActivityManager.getActivity(LoginActivity::class.java) as LoginActivity?)?.registerUser()
                        ?: PRouter.openUrl(this@LoginByAccountActivity, "/main/main")
                    finish()
                }
            }

            override fun onLoginFailed(e: Throwable) {
                hideLoadDialog()
                // The dialog gets an auto-close delay of 1000 tied to this lifecycle, and its
                // dismiss triggers accountErrorListener.
                AccountErrorDialog.TipBuild()
                    .setErrorTip( Utility.getErrMsg(e.message)).setAutoClose(1000,lifecycle).setListener(accountErrorListener).build().show(supportFragmentManager)
            }
        })
    }

    override fun initView(contentView: View) {
        super.initView(contentView)
        ImmersionBar.with(this)
            .transparentStatusBar()
            .fitsSystemWindows(false)
            .statusBarDarkFont(true)
            .init()

        // Starts disabled because checkEditText only runs after the first text change.
        btnSubmit.isEnabled = false
    }

    // Inner, so run can reach this activity's hideLoadDialog.
    inner class HideRunnable : Runnable {
        override fun run() {
            hideLoadDialog()
        }
    }

    override fun requestLayoutId(): Int {
        return R.layout.activity_login_account
    }

    override fun onPause() {
        super.onPause()
        // Cancels a pending delayed hide, which would otherwise fire while paused, then hides the
        // dialog immediately.
        MainThreadHelper.removeCallbacks(hideRunnable)
        hideLoadDialog()
    }

    // A single instance is needed because removeCallbacks only drops the same Runnable object that
    // was posted.
    private var hideRunnable = HideRunnable()
    override fun onResume() {
        super.onResume()
        // A load dialog still showing on return is hidden after a delay
        if (loadDialog != null && loadDialog.isShowing) {
            // Removing first keeps repeated resumes from queueing more than one hide, which then
            // runs 3000 ms later.
            MainThreadHelper.removeCallbacks(hideRunnable)
            MainThreadHelper.postDelayed(hideRunnable, 3000)
        }
        LogUtil.d("login--onResume")
    }

    override fun isToolBarEnable(): Boolean = false

    override fun setViewData(savedInstanceState: Bundle?) {
        // Must come before the click handler and the statistic check read type.
        ARouter.getInstance().inject(this)

        etAccount.addTextChangedListener(mTextWatcher)
        etPwd.addTextChangedListener(mTextWatcher)

        btnSubmit.setOnClickListener {
            // Blocks double submits; on failure it is re-enabled only through the error dialog's
            // dismiss, and on success the screen finishes.
            btnSubmit.isEnabled = false
            val mobile = etAccount.text.toString()
            val pwd = etPwd.text.toString()

            viewModel.loginByPhone(mobile, pwd,type)
        }
        ivBack.setOnClickListener {
            onBackPressed()
        }
        if (type == 0)
            BuryPointHelper.buryStatistic(60)
        rlLoginWx.setOnClickListener {
            BuryPointHelper.buryStatistic(12)
        }
        rlLoginTourist.setOnClickListener {
            BuryPointHelper.buryStatistic(16)
            viewModel.touristLogin(false)
        }

        tvForget.setOnClickListener {
            ARouter.getInstance()
                .build("/userCenter/modifyPwdByPhone")
                .withInt("isForget", 1)
                .apply {
                    PRouter.openUrl(this@LoginByAccountActivity, this)
                }
        }

        imgClear.setOnClickListener {
            etAccount.setText("")
        }
        imgLook.setOnClickListener {
            etPwd.apply {
                // The field's selected flag serves as the show-password toggle state.
                isSelected = !isSelected
            }
            if (etPwd.isSelected) {
                imgLook.setBackgroundResource(R.drawable.login_icon_eyes_open)
                etPwd.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
            } else {
                imgLook.setBackgroundResource(R.drawable.password_icon_eyes_stop)
                etPwd.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_WEB_PASSWORD
            }
            // Puts the cursor back at the end after the input type changes; an empty or null text
            // gives position 0.
            etPwd.setSelection(etPwd.text?.length ?: 0)
        }
    }



    private val mTextWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            checkEditText()
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }


        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

    }

    private fun checkEditText(){
        val mobile = etAccount.text.toString()
        val pwd = etPwd.text.toString()

        // For example, an account of "ab" passes and "a" fails; a 7-character password keeps
        // submit disabled and hides the eye icon, while 8 characters pass.
        val phoneOk = mobile.length > 1
        val pwdOk = pwd.length > 7

        btnSubmit.isEnabled = phoneOk && pwdOk
        if (pwdOk) {
            imgLook.visibility =  View.VISIBLE
        }else{
            imgLook.visibility =  View.GONE
        }
        if (phoneOk) {
            imgClear.visibility =  View.VISIBLE
        }else{
            imgClear.visibility =  View.GONE
        }
    }

    interface Callback {
        fun oneKeySucc()
    }
}
