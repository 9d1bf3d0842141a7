/*
 * First step of setting a youth-mode password. The user types four characters, and the next button
 * forwards them unchanged as the prePassword extra to the YouthSetpasswordAgainActivity route for
 * confirmation. Nothing is stored or sent to the server at this step, and no LiveData is observed.
 */
package com.talbevia.live.activity.Youth

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText

import com.talbevia.live.R
import com.alibaba.android.arouter.facade.annotation.Route
import com.talbevia.live.activity.main.MainViewModel
import com.alibaba.android.arouter.launcher.ARouter
import com.quararen.prouter.PRouter

@Route(path = "/Youth/YouthSetPasswordOneActivity")
class YouthSetPasswordOneActivity : BasePasswordActivity<MainViewModel>() {

    override fun observeLiveData() {

    }

    override fun requestLayoutId(): Int {
        return R.layout.activity_youth_set_password_one
    }

    override fun setViewData(savedInstanceState: Bundle?) {
        setTitle("青少年模式")
        findViewById<Button>(R.id.btn_next).setOnClickListener {
            // The raw text is passed as a String, not as an Int, so the confirming screen compares
            // the two entries exactly, including any leading zeros.
            PRouter.openUrl(
                this,
                ARouter.getInstance().build("/Youth/YouthSetpasswordAgainActivity")
                    .withString("prePassword", findViewById<EditText>(R.id.etInputPwd).text.toString())
            )
        }
    }

    override fun initView(contentView: View) {
        super.initView(contentView)

    }

}
