/*
 * Wraps the wealth box and SMS repository calls, attaches a loading indicator to each with
 * withShowLoading, and reports results through lazily created LiveData. The calls report results
 * in different ways: lockBox posts a Boolean, saveCoin and takeoutCoin post an empty string on
 * success or the error message on failure, and findBoxPwd and sendSms show toasts themselves.
 * Every call except sendSms sends UserInfoManager.userId.
 */
package com.galmeto.moudule.user.setting

import android.app.Application
import android.text.TextUtils

import androidx.lifecycle.MutableLiveData

import com.quararen.frame.mvvm.architecture.BaseViewModel
import com.quararen.toast.ToastUtil
import com.galmeto.base.bean.WealthBoxBean
import com.galmeto.base.ext.asToast
import com.galmeto.base.ext.withShowLoading
import com.galmeto.base.helper.UserInfoManager
import com.galmeto.base.service.config.ConfigReposity
import com.galmeto.base.service.user.UserReposity

import kotlin.Unit

/**
 * @Description: Wealth ViewModel
 */
 class WealthViewModel(application: Application) : BaseViewModel(application) {

    /**
     * true on lock success, false on failure, with the error message also toasted.
     */
    val lockBoxLiveData by lazy {
        MutableLiveData<Boolean>()
    }

    val wealthLiveData by lazy {
        MutableLiveData<WealthBoxBean>()
    }

    /**
     * An empty string means success; any other value, including null from a message-less error,
     * means failure.
     */
    val saveLiveData by lazy {
        MutableLiveData<String>()
    }

    val outLiveData by lazy {
        MutableLiveData<String>()
    }

    val seedMsgLiveData by lazy { MutableLiveData<String>() }

    val passwordLiveData by lazy { MutableLiveData<Unit>() }

    fun lockBox(pwd: String, pwdAgain: String) {

        getRepo(ConfigReposity::class.java)
            .lockBox(UserInfoManager.userId, pwd, pwdAgain)
            .withShowLoading(this)
            .subscribe({
                lockBoxLiveData.value = true
            }, {
                lockBoxLiveData.value = false
                it.message?.asToast(getApplication())
            })

    }

    fun myWealthBox() {
        getRepo(ConfigReposity::class.java).myWealthBox(UserInfoManager.userId)
            .withShowLoading(this)
            .subscribe({ wealthVO ->
                wealthLiveData.value = wealthVO
            }, {
                it.message?.asToast(getApplication())
            })
    }


    /**
     * coin is passed through as a String without local checks.
     */
    fun saveCoin(coin:String){
        getRepo(ConfigReposity::class.java).saveCoin(UserInfoManager.userId, coin)
            .withShowLoading(this)
            .subscribe({
                saveLiveData.value = ""
            }, {
                saveLiveData.value = it.message
            })
    }

    fun takeoutCoin(coin: String, pwd: String) {
        getRepo(ConfigReposity::class.java).takeoutCoin(UserInfoManager.userId, coin, pwd)
            .withShowLoading(this)
            .subscribe({
                outLiveData.value = ""
            }, {
                outLiveData.value = it.message
            })
    }


    /**
     * The argument order differs from the repository's, which takes phone before pwd; cid is the
     * SMS id from sendSms.
     */
    fun findBoxPwd(pwd: String, phone: String, code: String, cid: String) {

        getRepo(ConfigReposity::class.java).findBoxPwd(UserInfoManager.userId, phone, pwd, code, cid)
            .withShowLoading(this)
            .subscribe({
                // Unit works only as a signal, and the activity finishes on receiving it.
                passwordLiveData.value = Unit
                ToastUtil.show(getApplication(), "密码修改成功")
            }, {
                ToastUtil.show(getApplication(), it?.message)
            })
    }

    /**
     * An empty phone returns silently, with no request and no toast.
     */
    fun sendSms(phone: String) {
        if (TextUtils.isEmpty(phone)) {
            return
        }
        getRepo(UserReposity::class.java)
            .sendSms(phone, "9")
            .withShowLoading(this)
            .subscribe({
                // The smsid from the response is what the activity later passes as cid.
                seedMsgLiveData.value = it.smsid
                ToastUtil.show(getApplication(), "验证码发送成功")
            }, {
                it.printStackTrace()
                ToastUtil.show(getApplication(), it?.message)
            })
    }
}
