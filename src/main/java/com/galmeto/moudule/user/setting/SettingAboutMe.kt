package com.galmeto.moudule.user.setting

import com.alibaba.android.arouter.facade.annotation.Route
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import com.quararen.prouter.PRouter
import com.galmeto.base.BaseActivity
import com.galmeto.moudule.user.R

import web.WebSubActivity

@Route(path = "/userCenter/aboutMe")
class SettingAboutMe : BaseActivity<SettingViewModel>() {
    private var versionCode = 0

    override fun requestLayoutId(): Int {
        return R.layout.activity_setting_about_me
    }

    override fun setViewData(savedInstanceState: Bundle?) {
        setTitle("关于我们")
        // Flag 0 asks the package manager for no extra package info; the name then gets a "Ver"
        // prefix, so "1.2.0" shows as "Ver1.2.0".
        val versionName = packageManager.getPackageInfo(packageName, 0).versionName
        findViewById<TextView>(R.id.tvVersionNum).setText("Ver" + versionName)

        findViewById<FrameLayout>(R.id.flRegisterInfor).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(v: View?) {
                // Each web row passes a fixed page address and its own title to
                // WebSubActivity.start.
                WebSubActivity.start(this@SettingAboutMe, "https://www.app-host.example/register.html", "用户协议")
            }

        })

        findViewById<FrameLayout>(R.id.flUserPrivacyInfor).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(v: View?) {
                WebSubActivity.start(this@SettingAboutMe, "https://www.app-host.example/51private.html", "隐私政策")
            }

        })

        findViewById<FrameLayout>(R.id.flFeedBack).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(v: View?) {
                // Feedback opens through a router path instead of a web page.
                PRouter.openUrl(this@SettingAboutMe, "/userCenter/feedBack")
            }

        })

    }

    /**
     * Left empty because this screen has no view-model data to observe.
     */
    override fun observeLiveData() {

    }

    override fun initView(contentView: View?) {
        super.initView(contentView)
        (findViewById<View>(R.id.tvName) as TextView).text = "©Copyright 2022 " + getString(R.string.app_name)
    }
}
