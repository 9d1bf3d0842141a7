/*
 * Screen for submitting identity verification: name, ID card number and phone. Which part is
 * visible depends on the stored verification status. setViewData wires the inputs so that each
 * edit or checkbox toggle re-runs checkEditText, and the submit button stays disabled until every
 * check passes. Submitting goes to viewModel.identityAuth. When identityAuthLiveData emits,
 * checkAuthType re-reads the status from UserInfoManager and swaps the form for a status message.
 */
package com.galmeto.moudule.user.identity

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.galmeto.base.BaseActivity
import com.example.basebean.bean.WebTransportModel
import com.galmeto.base.constants.AuthType
import com.galmeto.base.env.WebUrlConfig
import com.galmeto.base.helper.UserInfoManager
import com.galmeto.base.utils.VerificationUtils
import com.galmeto.moudule.user.R
import kotlinx.android.synthetic.main.activity_identity_auth.*
import web.WebActivity

@Route(path = "/userCenter/identityAuth")
class IdentityAuthActivity : BaseActivity<IdentityAuthViewModel>() {
    /**
     * Status passed in by the route. It is compared with AuthType.OK.value, while checkAuthType
     * compares the stored status with AuthType.OK.type.
     */
    @JvmField
    @Autowired
    var authStatus = ""

    override fun observeLiveData() {
        // Any emission re-checks the status. The shown text therefore reflects whatever
        // UserInfoManager holds at that moment.
        viewModel.identityAuthLiveData.observe(this, {
            checkAuthType()
        })
    }

    /**
     * 检查认证状态
     */
    private fun checkAuthType() {
        // Missing user info or an unrecognised status falls into the else branch, which shows the
        // form.
        when (UserInfoManager.getUserInfo()?.authStatus) {
            AuthType.OK.type -> {
                clSubmitView.visibility = View.GONE
                tvAuthStatus.text = getString(R.string.identity_type_ok)
                tvAuthStatus.visibility = View.VISIBLE
            }
            AuthType.Auditing.type -> {
                clSubmitView.visibility = View.GONE
                tvAuthStatus.text = getString(R.string.identity_tzhoype_auditing)
                tvAuthStatus.visibility = View.VISIBLE
            }
            else -> {
                clSubmitView.visibility = View.VISIBLE
                tvAuthStatus.visibility = View.GONE
            }
        }
    }

    override fun requestLayoutId(): Int {
        return R.layout.activity_identity_auth
    }

    override fun setViewData(savedInstanceState: Bundle?) {
        ARouter.getInstance().inject(this)
        // checkAuthType runs right after this. If the stored status is neither OK nor Auditing, it
        // makes clSubmitView visible again despite this hiding.
        if (authStatus == AuthType.OK.value) {
            clSubmitView.visibility = View.GONE
        }
        setTitle("主播认证")
        checkAuthType()
        // All three fields share one watcher, so any edit re-evaluates the whole form.
        etName.addTextChangedListener(mTextWatcher)
        etIdCard.addTextChangedListener(mTextWatcher)
        etPhone.addTextChangedListener(mTextWatcher)
        checkBox.setOnCheckedChangeListener { _, _ ->
            checkEditText()
        }
        btnOk.setOnClickListener {
            val name = etName.text.toString()
            val idCard = etIdCard.text.toString()
            val phone = etPhone.text.toString()
            viewModel.identityAuth(name, idCard, phone)

        }

        tvLiveCoverRure.setOnClickListener {
            val webTransportModel = WebTransportModel()
            webTransportModel.url = WebUrlConfig.LIVE_COVER_RULE
            webTransportModel.title = "直播封面内容规范"
            WebActivity.start(this, webTransportModel)
        }
    }


    private val mTextWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

        }

        override fun afterTextChanged(s: Editable?) {
            checkEditText()
        }
    }

    private fun checkEditText() {
        val checkAuthAgreement = checkBox.isChecked
        val checkName = etName.text.toString().isNotEmpty()
        // Requires more than 16 characters: an 18-character number passes, and a 16-character one
        // fails.
        val checkIdCard = etIdCard.text.toString().length > 16
        val machPhoneNum = VerificationUtils.machPhoneNum(etPhone.text.toString())
        // All four checks must hold. Unticking the agreement disables the button even with valid
        // fields.
        btnOk.isEnabled = checkAuthAgreement && checkName && checkIdCard && machPhoneNum
    }

}
