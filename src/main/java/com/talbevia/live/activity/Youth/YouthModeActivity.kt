/*
 * Displays the youth-mode screen without a toolbar, with an empty title and no observed LiveData.
 * Its single action opens the CloseYouthActivity route, where the password must be entered to
 * leave the mode.
 */
package com.talbevia.live.activity.Youth

import android.os.Bundle
import android.widget.Button

import com.talbevia.live.R
import com.alibaba.android.arouter.facade.annotation.Route
import com.talbevia.live.activity.main.MainViewModel
import com.quararen.prouter.PRouter
import com.galmeto.base.BaseActivity

@Route(path = "/Youth/YouthModeActivity")
class YouthModeActivity : BaseActivity<MainViewModel>() {

    override fun isToolBarEnable(): Boolean {
        return false
    }


    override fun requestLayoutId(): Int {
        return R.layout.activity_youth_mode
    }

    override fun observeLiveData() {

    }

    override fun setViewData(savedInstanceState: Bundle?) {
        setTitle("")

        // The route string must match the @Route path declared on CloseYouthActivity.
        findViewById<Button>(R.id.btn_close_youth).setOnClickListener {
            PRouter.openUrl(this, "/Youth/CloseYouthActivity")
        }

    }

    // Back navigation is disabled while youth mode is shown.
    override fun onBackPressed() {
    }

    override fun onResume() {
        super.onResume()
    }
}
