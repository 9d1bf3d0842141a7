package com.talbevia.live.activity.Youth

import android.os.Bundle
import android.widget.TextView

import com.alibaba.android.arouter.facade.annotation.Route
import com.talbevia.live.R
import com.galmeto.base.SimpleBaseActivity
import com.galmeto.base.helper.UserInfoManager

/**
 * Forgotten youth password: the app offers no reset of its own, so the page tells the user to ask
 * customer service, naming the account ID to give them.
 */
@Route(path = "/Youth/YouthForgetPsdActivity")
class YouthForgetPsdActivity : SimpleBaseActivity() {

    override fun requestLayoutId(): Int {
        return R.layout.activity_youth_forget_psd
    }

    override fun setViewData(savedInstanceState: Bundle?) {
        mToolbar.title = "忘记密码"
        findViewById<TextView>(R.id.tv_forget_tip).text =
            "如忘记青少年模式密码，请联系客服，提供账号ID（${UserInfoManager.getUserId()}）核实身份后重置密码。"
    }
}
