/*
 * Lets the user switch youth mode off by sending the four-digit entry to
 * YouthViewModle.closeAdolescent and reacting to closeAdolescentData. On true it marks the stored
 * login model with openAdolescent false, passes it to EnvironmentConfig.onLogin and opens the main
 * route. On false it clears the entry so the user can retry, while the view model shows the error
 * toast.
 */
package com.talbevia.live.activity.Youth

import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.TextView

import androidx.lifecycle.Observer

import com.talbevia.live.R
import com.alibaba.android.arouter.facade.annotation.Route
import com.quararen.prouter.PRouter
import com.quararen.toast.ToastUtil
import com.galmeto.base.env.EnvironmentConfig
import com.galmeto.base.helper.UserInfoManager

@Route(path = "/Youth/CloseYouthActivity")
class CloseYouthActivity : BasePasswordActivity<YouthViewModle>() {


    override fun observeLiveData() {
        viewModel.closeAdolescentData.observe(this, Observer {
            // A null value is ignored; true means the request succeeded, and false means it
            // failed.
            if (it != null) {
                if (it) {
                    ToastUtil.show(this, "关闭青少年模式成功")
                    val loginModel = UserInfoManager.getLoginModel()!!
                    // The cached login model is changed before onLogin is called, so the refreshed
                    // state already has youth mode off.
                    loginModel.openAdolescent = false
                    EnvironmentConfig.onLogin(loginModel)
                    PRouter.openUrl(this, "/main/main")
                } else {
                    for (textView in tvPwds) {
                        textView.text = ""
                    }
                    // Clearing the EditText also runs the base watcher, which disables the next
                    // button again.
                    findViewById<EditText>(R.id.etInputPwd).setText("")
                }
            }
        })
    }

    override fun setViewData(savedInstanceState: Bundle?) {
        setTitle("关闭青少年模式")


        findViewById<Button>(R.id.btn_next).setOnClickListener {
            // The entry is converted to an Int before sending, so leading zeros are dropped; for
            // example, "0420" is sent as 420.
            viewModel.closeAdolescent(getInput().toInt())
        }

        findViewById<TextView>(R.id.tv_forget_psd).setOnClickListener {
            PRouter.openUrl(this, "/Youth/YouthForgetPsdActivity")
        }

    }

    override fun requestLayoutId(): Int {
        return R.layout.activity_youth_colse_password_one
    }

}
