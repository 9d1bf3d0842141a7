/*
 * Runs the splash-screen start-up requests and reports their outcome through three LiveData
 * fields. startFetch loads the host config; on failure it may fetch a replacement config value
 * with SpiderBuilder, whose callbacks on this class restart startFetch or fall through to
 * startApp. startApp fires four independent requests: auto-login, two switches stored in
 * ConstantCacha, and the splash ad config saved through KVUtils. Only the login result is posted
 * to LiveData; the switch values land in shared static fields.
 */
package com.talbevia.live.activity.splash

import android.app.Application
import android.os.Bundle

import androidx.lifecycle.MutableLiveData

import com.kding.spider.SpiderBuilder
import com.kding.spider.SpiderDoc
import com.quararen.frame.mvvm.architecture.BaseViewModel
import com.quararen.logger.LogUtil
import com.quararen.switchenv.SwitchEnvHelper
import com.quararen.toast.ToastUtil
import com.quararen.ut.AppCache
import com.quararen.ut.AppUtil
import com.talbevia.live.utils.KVUtils
import com.galmeto.base.BuryPointHelper
import com.galmeto.base.bean.BootImg
import com.galmeto.base.constants.SPConstant
import com.example.basebean.ConstantCacha
import com.galmeto.base.env.EnvironmentConfig
import com.galmeto.base.helper.UserInfoManager
import com.galmeto.base.service.config.ConfigReposity
import com.galmeto.base.service.login.LoginReposity
import com.galmeto.base.utils.Utility

import io.reactivex.functions.Consumer

/**
 * Registers itself as the SpiderBuilder callback in getHostConfig, so onSuccess and onError below
 * continue the host-config flow.
 */
class SplashViewModel(application: Application, bundle: Bundle?) : BaseViewModel(application,bundle),SpiderBuilder.SpiderCallback {

    val bootImgLiveData: MutableLiveData<BootImg> by lazy {
        MutableLiveData<BootImg>()
    }

    /**
     * Posts true only after a successful auto-login; any other path posts false.
     */
    val loginModelLiveData: MutableLiveData<Boolean> by lazy {
        MutableLiveData<Boolean>()
    }

    /**
     * Only ever posts true, both on success and when the retry attempts are given up, so observers
     * treat it as "continue".
     */
    val hostConfigLiveData: MutableLiveData<Boolean> by lazy {
        MutableLiveData<Boolean>()
    }

    fun startFetch() {
        LogUtil.d("startFetch-->${EnvironmentConfig.HOST_CONFIG} -- ${SwitchEnvHelper.get().envType.type}")
        getHostConfig()
    }

    /**
     * Never reset, so it counts failures across every startFetch retry in this view model's
     * lifetime.
     */
    var errorCount: Int = 0

    private fun getHostConfig() {
        getRepo(ConfigReposity::class.java)
                .getHostConfig(EnvironmentConfig.HOST_CONFIG)
                .subscribe(Consumer {
                    // 更新地址
                    EnvironmentConfig.updateCahceConfig(it)
                    // Written after updateCahceConfig, so observers see the refreshed
                    // configuration.
                    hostConfigLiveData.value = true
                }, Consumer {
                    it.printStackTrace()
                    // For this env type, a failure is skipped with no retry.
                    if(SwitchEnvHelper.get().envType.type == 2){
                        hostConfigLiveData.value = true
                        return@Consumer
                    }
                    errorCount++
                    // 获取错误 直接进入
                    if(errorCount > 2){
                        hostConfigLiveData.value = true
                        return@Consumer
                    }

                    // The fetched content becomes HOST_CONFIG in onSuccess.
                    SpiderBuilder()
                        .connectionTimeout(8000)
                        .setCallBack(this)
                        .appKey(Utility.getSpiderKey())
                        .connection("https://config.example/spider/README.md").get()
                })

    }

    override fun onSuccess(content: String?, doc: SpiderDoc?) {
        LogUtil.d("startFetch SpiderBuilder onSuccess --> $content")
        // Replaces the config value that getHostConfig reads, so the next startFetch calls the new
        // source.
        EnvironmentConfig.HOST_CONFIG = content!!
        startFetch()
    }

    /**
     * Unlike the give-up path above, this starts the app requests directly and does not post
     * hostConfigLiveData.
     */
    override fun onError(e: Exception?) {
        LogUtil.e("startFetch SpiderBuilder error --> ${e?.message}")
        startApp()
    }

    /**
     * The four requests are independent; their order sets only the order of subscription, not of
     * completion.
     */
    fun startApp() {
        checkAutoLogin()
        getReviewAnchorSwitch()
        getSplashAdShowConf()
        getLiveOpenSwitch()
    }

    private fun getBootImg() {
        getRepo(ConfigReposity::class.java)
                .getBootImg()
                .subscribe(Consumer {
                    bootImgLiveData.value = it
                }, Consumer {
                    // Posts null on failure so observers still get a value.
                    bootImgLiveData.value = null
                    it.printStackTrace()
                })
    }


    /**
     * Without cached user info there is no user id to send, so it reports false at once.
     */
    private fun checkAutoLogin() {
        if (UserInfoManager.getUserInfo() != null) {
            autoLogin()
        } else {
            loginModelLiveData.value = false
        }
    }

    private fun autoLogin() {
        getRepo(LoginReposity::class.java)
                .autoLogin(UserInfoManager.getUserId())
                .subscribe(Consumer {
                    BuryPointHelper.buryStatistic(59)
                    // Puts the cached id on the returned model before updateLoginModel stores it.
                    it.uid = UserInfoManager.getUserId()
                    UserInfoManager.updateLoginModel(it)
                    loginModelLiveData.value = true

                }, Consumer {
                    loginModelLiveData.value = false
                    // The error message is also shown as a toast, with false posted first.
                    ToastUtil.show(getApplication(), it.message)
                    it.printStackTrace()
                })
    }

    /**
     * 获取审核主播开通开关
     */
    fun getReviewAnchorSwitch() {
        getRepo(ConfigReposity::class.java)
                .getSwitchs(UserInfoManager.getUserId(), "reviewAnchor",AppUtil.getVersionCode(AppCache.getContext()).toString())
                .subscribe(Consumer {
                    ConstantCacha.IS_REVIEW_ANCHOR = it.isSwitchs
                }, Consumer {
                    it.printStackTrace()
                })
    }


    fun getSplashAdShowConf() {
        getRepo(ConfigReposity::class.java).getShowAdConf(206.toString())
                .subscribe(Consumer {
                    KVUtils.getDefault()
                            .saveData(SPConstant.AppConfig.KEY_SPLASH_AD_CONF, it)
                }, Consumer {
                    it.printStackTrace()
                })
    }

    fun getLiveOpenSwitch() {
        getRepo(ConfigReposity::class.java)
            .getSwitchs(UserInfoManager.getUserId(), "isOpenLive",AppUtil.getVersionCode(AppCache.getContext()).toString())
            .subscribe(Consumer {
                ConstantCacha.isOpenLive = it.isSwitchs
            }, Consumer {
                it.printStackTrace()
            })
    }
}
