/*
 * First step of safe setup. The user enters a password, and Next is enabled only at exactly 6
 * characters. Next sends the entry as the "pwd" extra to the confirm screen, then closes this one.
 */
package com.galmeto.moudule.user.setting

import android.os.Bundle
import android.text.Editable
import android.text.Html
import android.text.TextWatcher
import android.view.View
import android.view.View.OnClickListener

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.quararen.prouter.PRouter
import com.galmeto.base.BaseActivity
import com.galmeto.moudule.user.R
import kotlinx.android.synthetic.main.activity_wealth_box_password.*

@Route(path = "/userCenter/WealthBoxPasswordActivity")
class WealthBoxPasswordActivity : BaseActivity<WealthViewModel>() {
    override fun setViewData(savedInstanceState: Bundle?) {
        setTitle("财富保险箱")
        tvTip.setText(Html.fromHtml("启用财富保险箱，需要设置<font color='#FF4444'>6位数字</font>独立密码"))
        etPwd.addTextChangedListener(mTextWatcher)
        btnNext.setOnClickListener(object : OnClickListener {
            override fun onClick(view: View?) {
                // The confirm screen injects this "pwd" extra into its own pwd field and compares
                // the second entry against it.
                val postcard = ARouter.getInstance().build("/userCenter/WealthBoxPasswordAgainActivity").withString("pwd", etPwd.getText().toString())
                PRouter.openUrl(this@WealthBoxPasswordActivity, postcard)
                finish()
            }
        })

    }

    // This step uses no LiveData; nothing here reaches the view model.
    override fun observeLiveData() {

    }
    override fun requestLayoutId(): Int {
        return R.layout.activity_wealth_box_password
    }
    private val mTextWatcher =
        object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                checkEditText()
            }
        }
    // Only the length is checked, so any 6 characters enable Next.
    private fun checkEditText() {
        val etText = etPwd.getText().toString()
        btnNext.setEnabled(etText.length == 6)
    }
}
