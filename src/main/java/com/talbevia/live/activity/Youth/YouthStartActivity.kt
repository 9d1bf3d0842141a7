/*
 * Entry screen for youth mode. Its only action opens the first password-setting step at the
 * YouthSetPasswordOneActivity route. It holds no state and observes no LiveData.
 */
package com.talbevia.live.activity.Youth

import android.os.Bundle
import android.widget.Button

import com.alibaba.android.arouter.facade.annotation.Route
import com.talbevia.live.R
import com.talbevia.live.activity.main.MainViewModel
import com.quararen.prouter.PRouter
import com.galmeto.base.BaseActivity

@Route(path = "/Youth/YouthStartActivity")
class YouthStartActivity : BaseActivity<MainViewModel>() {

    override fun observeLiveData() {

    }

    override fun requestLayoutId(): Int {
        return R.layout.activity_under_age_start
    }

    override fun setViewData(savedInstanceState: Bundle?) {
        setTitle("青少年模式")

        findViewById<Button>(R.id.btn_start_youth).setOnClickListener {
            // The path must match the @Route declared on YouthSetPasswordOneActivity, or the
            // navigation finds no target.
            PRouter.openUrl(this, "/Youth/YouthSetPasswordOneActivity")
        }
    }

}
