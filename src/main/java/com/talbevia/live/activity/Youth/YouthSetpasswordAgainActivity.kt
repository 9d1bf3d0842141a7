/*
 * Second step of setting the youth-mode password: the user re-enters the four characters, and they
 * are compared with the prePassword extra from the first step. A match calls
 * YouthViewModle.startAdolescent, and a true value on startAdolescentData then opens the
 * youth-mode screen. A mismatch shows a toast and clears the entry for another try.
 */
package com.talbevia.live.activity.Youth

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText

import androidx.lifecycle.Observer

import com.talbevia.live.R
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.quararen.prouter.PRouter
import com.quararen.toast.ToastUtil

@Route(path = "/Youth/YouthSetpasswordAgainActivity")
class YouthSetpasswordAgainActivity : BasePasswordActivity<YouthViewModle>() {

    /**
     * Filled by ARouter injection from the extra named prePassword. It stays null if the extra is
     * absent, and then no entry can match.
     */
    @JvmField
    @Autowired
    var prePassword: String? = null

    override fun observeLiveData() {
        viewModel.startAdolescentData.observe(this, Observer {
            // Null and false are ignored here, because the view model already shows the error
            // toast on failure.
            if(it != null && it){
                PRouter.openUrl(this, "/Youth/YouthModeActivity")
            }
        })
    }

    override fun requestLayoutId(): Int {
        return R.layout.activity_youth_set_password_again
    }

    override fun setViewData(savedInstanceState: Bundle?) {
        // Injection runs here, before any click can reach the handler that reads prePassword.
        ARouter.getInstance().inject(this)
        setTitle("青少年模式")

        findViewById<Button>(R.id.btn_next).setOnClickListener {
            // The comparison is between Strings; only after a match is the entry converted to an
            // Int for the request.
            if (findViewById<EditText>(R.id.etInputPwd).text.toString() == prePassword) {
                viewModel.startAdolescent(getInput().toInt())
            } else {
                ToastUtil.show(this, "密码输入不一致，请重新输入")
                for (textView in tvPwds) {
                    textView.text = ""
                }
                findViewById<EditText>(R.id.etInputPwd).setText("")
            }
        }


    }

    override fun initView(contentView: View) {
        super.initView(contentView)

    }

}
