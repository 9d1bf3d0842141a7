/*
 * Second step of safe setup. It receives the first password through ARouter injection and asks for
 * it again. Next is enabled only at exactly 6 characters. On a match it calls lockBox with both
 * entries, and once lockBoxLiveData reports true it closes and opens the main safe screen, whose
 * onResume then loads the box data.
 */
package com.galmeto.moudule.user.setting

import android.os.Bundle
import android.text.Editable
import android.text.Html
import android.text.TextWatcher
import android.view.View
import android.view.View.OnClickListener

import androidx.lifecycle.Observer

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.quararen.prouter.PRouter
import com.quararen.toast.ToastUtil
import com.quararen.ut.AppCache
import com.galmeto.base.BaseActivity
import com.galmeto.moudule.user.R
import kotlinx.android.synthetic.main.activity_wealth_box_password_again.*

@Route(path = "/userCenter/WealthBoxPasswordAgainActivity")
class WealthBoxPasswordAgainActivity : BaseActivity<WealthViewModel>() {
    @Autowired
    @JvmField
    var pwd: String? = null

    override fun setViewData(savedInstanceState: Bundle?) {
        // Injection runs before the click listener exists, so pwd is set before any comparison. If
        // the extra is missing, pwd stays null and every attempt shows the mismatch toast.
        ARouter.getInstance().inject(this)
        setTitle("财富保险箱")
        tvTip.setText(Html.fromHtml("启用财富保险箱，需要设置<font color='#FF4444'>6位数字</font>独立密码"))
        etAgainPwd.addTextChangedListener(mTextWatcher)
        btnNext.setOnClickListener(object : OnClickListener {
            override fun onClick(view: View?) {
                val pwdAgain = etAgainPwd.getText().toString()
                // A mismatch or missing pwd only shows a toast and calls nothing, so the user can
                // edit the field and retry.
                if(pwd != null && pwdAgain == pwd) {
                    viewModel.lockBox(pwd!!, pwdAgain)
                } else {
                    ToastUtil.show(AppCache.getContext(),"两次输入密码不一致!")
                }
            }
        })

    }

    override fun observeLiveData() {
        // Only a true result acts. With false, the user stays on this screen with the entry
        // intact.
        viewModel.lockBoxLiveData.observe(this, Observer<Boolean?> { b ->
            if(b!!) {
                finish()
                PRouter.openUrl(this, "/userCenter/WealthBoxMainActivity")
            }
        })
    }
    override fun requestLayoutId(): Int {
        return R.layout.activity_wealth_box_password_again
    }
    private val mTextWatcher =
        object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                checkEditText()
            }
        }
    // Uses the same 6-character length rule as the first step.
    private fun checkEditText() {
        val etText = etAgainPwd.getText().toString()
        btnNext.setEnabled(etText.length == 6)
    }
}
