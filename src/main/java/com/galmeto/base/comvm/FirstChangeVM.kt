/*
 * Each method sends one ConfigReposity request and subscribes at once, without keeping the
 * Disposable. The result either goes into a LiveData or is handed to the caller. The first-charge
 * config and gift-bag requests set null on failure, so observers can tell a failure from data that
 * has not loaded yet. The Maotai info request and both orders only toast the error message.
 * Setting LiveData.value requires the main thread, so these streams must deliver their results
 * there.
 */
package com.galmeto.base.comvm

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.quararen.frame.mvvm.architecture.BaseViewModel
import com.quararen.toast.ToastUtil
import com.quararen.ut.AppCache
import com.galmeto.base.bean.AliPayResultBean
import com.galmeto.base.bean.MaoTaiBagInformation
import com.galmeto.base.bean.UserGiftBagBean
import com.galmeto.base.bean.config.FirstChangeConfig
import com.galmeto.base.helper.UserInfoManager
import com.galmeto.base.service.config.ConfigReposity
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import io.reactivex.functions.Consumer

/**
 * 首充、首充礼包和茅台礼包：取配置，下单后交给支付宝或微信。失败时配置和礼包置 null。
 */
class FirstChangeVM(application: Application) : BaseViewModel(application) {

    /**
     * Each LiveData is created on first access; observers see nothing until one of the methods
     * below sets it.
     */
    val firstChangeConfigLiveData by lazy { MutableLiveData<FirstChangeConfig?>() }
    val userGiftBgLiveData by lazy { MutableLiveData<UserGiftBagBean?>() }
    val maoTaiBagInformationLiveData by lazy { MutableLiveData<MaoTaiBagInformation>() }

    // 首充配置
    fun getFirstChargeConfig() {
        getRepo(ConfigReposity::class.java).getFirstChangeConfig(1)
            .subscribe(Consumer { firstChangeConfigLiveData.value = it }, Consumer {
                it.printStackTrace()
                // Null is set instead of leaving the value untouched, so an observer waiting for
                // the config still gets an answer.
                firstChangeConfigLiveData.value = null
            })
    }

    // 首充礼包
    fun getUserGiftBag() {
        getRepo(ConfigReposity::class.java).getUserGiftBag(UserInfoManager.getUserId().toString())
            .subscribe(Consumer { userGiftBgLiveData.value = it }, Consumer {
                it.printStackTrace()
                userGiftBgLiveData.value = null
            })
    }

    // 茅台礼包信息
    fun getMaoTaiBagInformation() {
        getRepo(ConfigReposity::class.java).getMaoTaiInformation()
            .subscribe(Consumer { maoTaiBagInformationLiveData.value = it }, Consumer {
                // Unlike the two calls above, a failure leaves this LiveData unchanged and only
                // shows a toast.
                ToastUtil.show(AppCache.getContext(), it.message)
            })
    }

    // 茅台礼包支付宝下单，得到调起支付宝所需的参数
    fun aliPay(auid: String, callback: (AliPayResultBean) -> Unit) {
        // The callback runs only when the order succeeds; on failure it is never called and only a
        // toast appears.
        getRepo(ConfigReposity::class.java)
            .aliPay(UserInfoManager.getUserId().toString(), "maotai", "1", "sdk", "app", "0", auid)
            .subscribe(Consumer { callback(it) }, Consumer {
                ToastUtil.show(AppCache.getContext(), it.message)
            })
    }

    // 茅台礼包微信下单，再拉起微信支付
    fun weiPay(auid: String, api: IWXAPI) {
        getRepo(ConfigReposity::class.java)
            .weixPay(UserInfoManager.getUserId().toString(), "maotai", "1", "sdk", "sdk", "app", "0", auid)
            .subscribe(Consumer {
                // The WeChat pay request is built from the order's fields, and packageValue is the
                // fixed value the WeChat SDK expects for app payment.
                val req = PayReq()
                req.appId = it.appid
                req.partnerId = it.partnerid
                req.prepayId = it.prepayid
                req.nonceStr = it.noncestr
                req.timeStamp = it.timestamp
                req.packageValue = "Sign=WXPay"
                req.sign = it.sign
                // sendReq only hands the request to WeChat; the payment's outcome is not reported
                // back through this method.
                api.sendReq(req)
            }, Consumer {
                ToastUtil.show(AppCache.getContext(), it.message)
            })
    }
}
