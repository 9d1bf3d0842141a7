/*
 * A form for changing a password by user id and old password. A single text watcher on all three
 * fields re-runs checkEditText after each edit. That check enables the confirm button and shows
 * each eye toggle only when its field qualifies. The confirm click passes the three texts to
 * modifyPwd. When finishLiveData emits, ActivityManager closes the phone-based password screen and
 * then this activity finishes.
 */
package com.galmeto.moudule.user.setting

import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.facade.annotation.Route
import com.quararen.ut.helper.ActivityManager
import com.galmeto.base.BaseActivity
import com.galmeto.base.helper.UserInfoManager
import com.galmeto.moudule.user.R
import kotlinx.android.synthetic.main.activity_modify_orignal_pwd.*

@Route(path = "/userCenter/modifyPwd")
class ModifyOriginalPwdActivity : BaseActivity<ModifyPwdViewModel>() {

    // Shared by all three inputs, so any change re-validates the whole form.
    private val mTextWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(s: Editable?) {
            checkEditText()
        }
    }

    override fun observeLiveData() {
        viewModel.finishLiveData.observe(this, Observer {
            ActivityManager.get().finishActivity(ModifyPwdByPhoneActivity::class.java)
            finish()
        })
    }

    override fun requestLayoutId(): Int = R.layout.activity_modify_orignal_pwd

    override fun setViewData(savedInstanceState: Bundle?) {
        setTitle("原密码修改密码")
        btnOk.isEnabled = false
        etUid.addTextChangedListener(mTextWatcher)
        etOldPassword.addTextChangedListener(mTextWatcher)
        etNewPassword.addTextChangedListener(mTextWatcher)

        // The listeners are attached before this prefill, so setText already runs checkEditText
        // for the filled uid.
        val uid = UserInfoManager.getUserInfo()?.uid
        if (!uid.isNullOrEmpty() && uid.length >= 1) {
            etUid.setText(uid)
        }

        btnOk.setOnClickListener {
            val uid = etUid.text.toString()
            val pwd = etOldPassword.text.toString()
            val newPwd = etNewPassword.text.toString()
            viewModel.modifyPwd(uid, pwd, newPwd)
        }

        imgEye1.setOnClickListener {
            // The selected flag stores visibility and is flipped first, so the branch below acts
            // on the new state.
            etOldPassword.isSelected = !etOldPassword.isSelected
            if (etOldPassword.isSelected) { //显示密码
                imgEye1.setBackgroundResource(R.drawable.login_icon_eyes_open)
                etOldPassword.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
            } else { //隐藏密码
                imgEye1.setBackgroundResource(R.drawable.password_icon_eyes_stop)
                etOldPassword.inputType = InputType.TYPE_TEXT_VARIATION_WEB_PASSWORD or InputType.TYPE_CLASS_TEXT
            }
            // After the input type change, moves the cursor back to the end of the text, or to 0
            // if the text is null.
            etOldPassword.setSelection(etOldPassword.text?.length ?: 0)
        }
        imgEye2.setOnClickListener {
            etNewPassword.isSelected = !etNewPassword.isSelected
            if (etNewPassword.isSelected) { //显示密码
                imgEye2.setBackgroundResource(R.drawable.login_icon_eyes_open)
                etNewPassword.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
            } else { //隐藏密码
                imgEye2.setBackgroundResource(R.drawable.password_icon_eyes_stop)
                etNewPassword.inputType = InputType.TYPE_TEXT_VARIATION_WEB_PASSWORD or InputType.TYPE_CLASS_TEXT
            }
            etNewPassword.setSelection(etNewPassword.text?.length ?: 0)
        }

        // 原密码修改密码
        ll_modify_pwd_by_former.setOnClickListener {
            // This link is for the mode already shown, so it only closes the screen.
            finish()
        }
    }

    private fun checkEditText() {
        val hasUid = etUid.text.isNotEmpty()
        val hasOldPassword = etOldPassword.text.isNotEmpty()
        // The new password needs at least 8 characters. For example, with 7 characters the button
        // stays disabled even if the uid and old password are filled, and 8 characters enables it.
        // The second eye toggle follows this length rule, not just non-empty text.
        val newPasswordLongEnough = etNewPassword.text.isNotEmpty() && etNewPassword.text.length > 7
        btnOk.isEnabled = hasUid && hasOldPassword && newPasswordLongEnough
        if (hasOldPassword) {
            imgEye1.visibility = View.VISIBLE
        } else {
            imgEye1.visibility = View.GONE
        }
        if (newPasswordLongEnough) {
            imgEye2.visibility = View.VISIBLE
        } else {
            imgEye2.visibility = View.GONE
        }
    }
}
