/*
 * Builds the settings screen: each row either opens a route through PRouter or runs a local action
 * such as clearing the cache or logging out. setViewData wires every click listener once, shows
 * the app version, and shows the family row only for users whose auth status equals AuthType.OK.
 * The version row does not check for updates directly; it calls viewModel.getConfig(), and the
 * config later arrives through hostConfigLiveData. The observer stores that config and then runs
 * the update check. onResume re-reads the cache size each time the screen becomes visible.
 */
package com.galmeto.moudule.user.setting

import com.alibaba.android.arouter.facade.annotation.Route
import android.os.Bundle
import android.content.Intent
import android.view.View

import androidx.lifecycle.Observer

import com.alibaba.android.arouter.launcher.ARouter
import com.quararen.logger.LogUtil
import com.quararen.prouter.PRouter
import com.quararen.toast.ToastUtil
import com.quararen.ut.AppCache
import com.galmeto.base.BaseActivity
import com.galmeto.base.CommonViewModel
import com.galmeto.base.constants.AuthType
import com.example.basebean.ConstantCacha
import com.galmeto.base.env.EnvironmentConfig
import com.galmeto.base.helper.UserInfoManager
import com.galmeto.bzupdate.UpdateHelper
import com.galmeto.moudule.user.R
import com.galmeto.moudule.user.utils.CacheUtils
import kotlinx.android.synthetic.main.activity_setting.*

@Route(path = "/userCenter/setting")
class SettingActivity : BaseActivity<CommonViewModel>() {

    // Filled in setViewData from the installed package info.
    private var versionCode: Int = 0

    override fun observeLiveData() {
        // Runs once per config delivery, so every tap on the version row that yields a config
        // repeats the update check.
        viewModel.hostConfigLiveData.observe(this, Observer { it ->
            UserInfoManager.updateConfig(it)
            // When startCheck returns false, a toast says the app is already on the latest
            // version.
            if (!UpdateHelper.startCheck(this)) {
                ToastUtil.show(AppCache.getContext(), "当前已是最新版本！")
            }
        })
    }

    override fun requestLayoutId(): Int {
        return R.layout.activity_setting
    }

    override fun setViewData(savedInstanceState: Bundle?) {
        setTitle("设置")
        LogUtil.d("setViewDatasetViewData")
        //意见反馈
        flFeelBack.setOnClickListener {
            PRouter.openUrl(this, "/userCenter/feedBack")
        }
        //清空数据
        flClearData.setOnClickListener {
            val cacheUtil = CacheUtils()
            cacheUtil.clearCache()
            // The label is set straight to "0KB" instead of measuring the cache again; the next
            // onResume recomputes the real size.
            tvCacheSize.setText("0KB")
        }
        //家族入口
        val userInfo = UserInfoManager.getUserInfo()
        // If there is no cached user, the safe call yields null, the comparison is false, and both
        // the family row and its divider stay hidden.
        if (userInfo?.authStatus == AuthType.OK.type) {
            flFamily.visibility = View.VISIBLE
            view_div.visibility = View.VISIBLE
        } else {
            flFamily.visibility = View.GONE
            view_div.visibility = View.GONE

        }

        //当前版本
        var versionName = packageManager.getPackageInfo(packageName, 0).versionName
        versionCode = packageManager.getPackageInfo(packageName, 0).versionCode.toInt()

        tvVersionNum.setText("Ver" + versionName)

        //我的家族
        flFamily.setOnClickListener {
            PRouter.openUrl(this, "/userCenter/MyFamily")
        }
        //登出
        llLoginOut.setOnClickListener {
            loginOut()
        }
        //黑名单
        flBackList.setOnClickListener {
            PRouter.openUrl(this, "/userCenter/BlackListActivity")
        }
        //注销账号
        fmDelete.setOnClickListener {
            PRouter.openUrl(this, "/userCenter/deleteAccount")
        }


        //关于我们
        fmAboutMe.setOnClickListener {
            PRouter.openUrl(this, "/userCenter/aboutMe")
        }

        //版本更新
        fmVersion.setOnClickListener {
            viewModel.getConfig()
        }

        //青少年模式
        teenMode.setOnClickListener {
            PRouter.openUrl(this, "/Youth/YouthStartActivity")
        }

        // Opened with an explicit Intent to a class in this package rather than through a route
        // string.
        flProvice.setOnClickListener {
            var intent = Intent(this, PermissonSettingActivity::class.java)
            startActivity(intent)
        }
        //举报我们
        fmReportMe.setOnClickListener {
            // Uses the same feedback route as flFeelBack, but adds the extra typeOfFunction = 1 to
            // the postcard.
            val postcard =
                ARouter.getInstance().build("/userCenter/feedBack").withInt("typeOfFunction", 1)

            PRouter.openUrl(this, postcard)

        }
    }

    override fun onResume() {
        super.onResume()
        val cacheUtil = CacheUtils()
        // Refreshing here means the label also catches up after returning from screens that may
        // change the cache.
        tvCacheSize.setText(cacheUtil.cacheSizeFormat)
    }


    // Resets the ConstantCacha flags before the login route opens, then calls
    // EnvironmentConfig.onLogout(1).
    private fun loginOut() {
        ConstantCacha.newPersonClaimPhase = 0
        ConstantCacha.watchLiveCountTime = -1
        ConstantCacha.watchLiveTouchXuanXiu = false
        ConstantCacha.newPersonIsFirstInRoom = 1
        PRouter.openUrl(this, "/login/login")
        EnvironmentConfig.onLogout(1)
    }

}
