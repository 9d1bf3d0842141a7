/*
 * Runs the launch sequence: privacy agreement, library setup, remote config, two splash ads in
 * turn, then an automatic login that routes to the main or the login screen. setViewData starts
 * the sequence through showTipDialog, and initSdk ends by asking the view model for config. The
 * config observer starts the ad SDKs, and the ad helpers hand off through their over callbacks.
 * The last helper, or an ad SDK failure, calls autoLogin, whose result arrives through
 * loginLiveData. Both routes finish this activity.
 */
package com.talbevia.live.activity.splash

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import com.talbevia.live.MyCustomController
import com.talbevia.live.R
import com.bytedance.sdk.openadsdk.TTAdConfig
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.facebook.drawee.backends.pipeline.Fresco
import com.future.network.NetworkManager
import com.gyf.barlibrary.ImmersionBar
import com.kding.deviceunique.OAIDHelper
import com.kding.deviceunique.interfaces.IgetUUIDListener
import com.quararen.logger.LogUtil
import com.quararen.prouter.PRouter
import com.quararen.ut.AppCache
import com.quararen.ut.SpUtil
import com.quararen.ut.constans.FileConstants
import com.galmeto.base.BaseActivity
import com.galmeto.base.BaseApplication
import com.galmeto.base.adHelper.SplashHelper
import com.galmeto.base.adHelper.SplashHelperYlh
import com.galmeto.base.config.SavaLogConfig
import com.galmeto.base.constants.SPConstant
import com.galmeto.base.dialog.lifecycledialog.BaseDialogFragment
import com.galmeto.base.env.EnvironmentConfig
import com.galmeto.base.helper.UserInfoManager
import com.galmeto.base.viewmodel.RegisterViewModel
import com.galmeto.biz.login.ProtocolAgainTipDialog
import com.galmeto.biz.login.ProtocolTipDialog
import com.qq.e.comm.managers.GDTAdSdk
import com.qq.e.comm.managers.setting.GlobalSetting

/**
 * 闪屏页
 */
class SplashActivity : BaseActivity<RegisterViewModel>() {
    /**
     * Both helpers are assigned only after the ad SDK start succeeds, and reading either before
     * that throws.
     */
    lateinit var splashHelper: SplashHelper
    lateinit var splashHelperYlh: SplashHelperYlh
    override fun observeLiveData() {
        viewModel.run {
            // Each config value received runs updateConfig and the whole ad chain again, creating
            // new helper instances.
            hostConfigLiveData.observe(this@SplashActivity, Observer {
                UserInfoManager.updateConfig(it)
                //初始化广告
                initAd(object : TTAdSdk.Callback {
                    override fun success() {
                        splashHelper = SplashHelper(this@SplashActivity)
                        splashHelperYlh = SplashHelperYlh(this@SplashActivity, "YOUR_YLH_SPLASH_POS_ID")
                        splashHelperYlh.setCallback(object : SplashHelperYlh.Callback {
                            override fun over() {
                                autoLogin()
                            }
                        })
                        // The first ad's end starts the second ad in the same container, and the
                        // second ad's end starts login, so the ads show one after the other.
                        splashHelper.setCallback(object : SplashHelper.Callback {
                            override fun over() {
                                splashHelperYlh.fetchSplashAD(this@SplashActivity.findViewById<FrameLayout>(R.id.flSplashAdContainer))
                            }
                        })
                        splashHelper.loadSplashAd(this@SplashActivity.findViewById<FrameLayout>(R.id.flSplashAdContainer))
                    }

                    // When the ad SDK fails to start, both ads are skipped and login begins at
                    // once.
                    override fun fail(code: Int, msg: String?) {
                        autoLogin()
                    }
                })
            })

            loginLiveData.observe(this@SplashActivity, Observer {
                hideLoadDialog()
                // A null login result routes to the login screen. Any other value is stored as the
                // current user before main opens.
                it?.run {
                    UserInfoManager.updateUserInfo(it)
                    gotoMain()
                } ?: run {
                    gotoLogin()
                }
            })
        }
    }

    fun autoLogin() {
        // Credentials come from the login preferences. If either is empty, no request is sent and
        // the login screen opens.
        val account = SpUtil.get("login").readString("account", "")
        val password = SpUtil.get("login").readString("password", "")
        if (!TextUtils.isEmpty(account) && !TextUtils.isEmpty(password)) {
            viewModel.login(account, password)
        } else {
            gotoLogin()
        }
    }

    override fun isToolBarEnable(): Boolean = false

    override fun requestLayoutId(): Int = R.layout.activity_splash

    override fun onActivityCreateStart() {
        super.onActivityCreateStart()
        // A launcher MAIN intent reaching a splash that is not its task's root means other
        // activities already sit beneath it in the task, so the splash closes instead of repeating
        // the launch flow.
        if (!isTaskRoot) {
            val intent = intent
            if (intent != null) {
                val action = intent.action
                if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN == action) {
                    finish()
                    return
                }
            }
        }
    }

    override fun initView(contentView: View?) {
        super.initView(contentView)
        ImmersionBar.with(this).statusBarDarkFont(true).keyboardEnable(false).fitsSystemWindows(false).init()
    }

    override fun setViewData(savedInstanceState: Bundle?) {
        // showTipDialog runs right after this registration without waiting for the id, which is
        // saved only when non-empty.
        OAIDHelper.init(applicationContext, object : IgetUUIDListener {
            override fun returnUUID(uuid: String) {
                if (!TextUtils.isEmpty(uuid)) {
                    Log.d("uuid->", uuid)
                    SpUtil.get(SPConstant.Config.spName).saveData(SPConstant.Config.UUID, uuid)
                }
            }
        }, getString(R.string.app_name))
        showTipDialog()
    }

    /**
     * 协议
     */
    private fun showTipDialog() {
        // The agreement is stored once and checked on every launch, so after the first acceptance
        // the dialog is skipped and setup starts directly.
        if (SpUtil.get("protocolConfig").readBoolean("isAgreeProtocol", false)) {
            initSdk()
        } else {
            val builder = ProtocolTipDialog.TipBuild().setListener(object : BaseDialogFragment.BaseDialogListener {
                override fun onDialogPositiveClick(dialog: DialogFragment, any: Any) {
                    SpUtil.get("protocolConfig").saveData("isAgreeProtocol", true)
                    initSdk()
                }

                // Declining opens a second prompt whose negative button exits the app.
                override fun onDialogNegativeClick(dialog: DialogFragment, any: Any) {
                    //取消
                    var dialog = ProtocolAgainTipDialog.TipBuild().setListener(object : BaseDialogFragment.BaseDialogListener {
                        override fun onDialogNegativeClick(dialog: DialogFragment, any: Any) {
                            BaseApplication.exitAPP(true)
                        }

                    }).build()
                    dialog.show(supportFragmentManager)
                }
            }).build()
            builder.show(supportFragmentManager)
        }
    }


    /**
     * Libraries are set up only after the agreement. getConfig comes after the setup calls, and
     * its result in hostConfigLiveData starts the ad chain.
     */
    private fun initSdk() {
        //初始化方法Fresco
        Fresco.initialize(application)
        FileConstants.initFileConfig(AppCache.getContext())
        LogUtil.init(SavaLogConfig())
        EnvironmentConfig.init(AppCache.getContext())
        NetworkManager.get().init(application)
        viewModel.getConfig()
    }

    //初始化广告
    fun initAd(callback: TTAdSdk.Callback) {
        //广点通
        GDTAdSdk.init(applicationContext, "YOUR_GDT_APP_ID")
        // The map reaches GlobalSetting before any GDT ad is fetched, because the helpers only run
        // after the start callback below succeeds.
        val agreeInfo = HashMap<String, Boolean>()
        //不允许 SDK 获取 Mac 地址
        agreeInfo["mac_address"] = false
        //不允许 SDK 获取 Android ID
        agreeInfo["android_id"] = false
        //不允许 SDK 获取设备 ID
        agreeInfo["device_id"] = false
        GlobalSetting.setAgreeReadPrivacyInfo(agreeInfo)
        //穿山甲
        val config: TTAdConfig = TTAdConfig.Builder().appId("YOUR_TT_APP_ID")
            .appName("51漫画_android")
            .useTextureView(true)
            .allowShowNotify(true)
            .debug(true)
            .directDownloadNetworkType(4, 3)
            .supportMultiProcess(false)
            .customController(MyCustomController())
            .build()
        TTAdSdk.init(application, config)
        // The outer callback is called only from here, so the caller's success or fail follows the
        // TTAdSdk start result, after it is logged.
        TTAdSdk.start(object : TTAdSdk.Callback {
            override fun success() {
                Log.i("TTAdSdk", "success: " + TTAdSdk.isInitSuccess())
                callback.success()
            }

            override fun fail(code: Int, msg: String?) {
                Log.i("TTAdSdk", "fail:  code = $code msg = $msg")
                callback.fail(code, msg)
            }
        })
    }

    /**
     * Finishing after routing removes the splash from the back stack, so Back from the next screen
     * does not return here.
     */
    private fun gotoMain() {
        PRouter.openUrl(this@SplashActivity, "/main/main")
        finish()
    }


    private fun gotoLogin() {
        PRouter.openUrl(this@SplashActivity, "/login/login")
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        ImmersionBar.with(this).destroy() // 不调用该方法，如果界面bar发生改变，在不关闭app的情况下，退出此界面再进入将记忆最后一次bar改变的状态
    }


}
