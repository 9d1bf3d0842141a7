/*
 * Drives the login screen's network work: requesting an SMS code, logging in by code, password,
 * one-key token or as a tourist, checking for an update and reading a switch flag. Each method
 * fetches a repository through getRepo and subscribes to its result. Login outcomes go to the
 * single registered LoginResultListener, while SMS success and update data are pushed through
 * LiveData. sendSms must succeed before loginByCode, because it stores the smsid that the code
 * login sends along. onCleared drops the host reference and the listener, so callbacks arriving
 * later reach nothing.
 */
package com.galmeto.biz.login

import android.app.Application
import android.os.Bundle
import android.text.TextUtils
import android.widget.Toast
import androidx.lifecycle.MutableLiveData
import com.kding.deviceunique.OAIDHelper
import com.quararen.frame.IActivityHandler
import com.quararen.frame.mvvm.architecture.BaseViewModel
import com.quararen.toast.ToastUtil
import com.quararen.ut.AppCache
import com.quararen.ut.AppUtil
import com.quararen.ut.SpUtil
import com.galmeto.base.BaseApplication
import com.galmeto.base.BuryPointHelper
import com.galmeto.base.LifeCircleCall
import com.example.basebean.bean.LoginModel
import com.galmeto.base.bean.UpDataModel
import com.galmeto.base.constants.SPConstant
import com.galmeto.base.ext.appContext
import com.galmeto.base.ext.asToast
import com.galmeto.base.ext.withShowLoading
import com.galmeto.base.helper.RoomStartCheckHelper
import com.galmeto.base.helper.UserInfoManager
import com.galmeto.base.service.config.ConfigReposity
import com.galmeto.base.service.login.LoginReposity
import com.galmeto.base.service.user.UserReposity
import com.galmeto.base.utils.ChannelUtil
import java.lang.ref.WeakReference

class LoginViewModel(application: Application, data: Bundle?) :
    BaseViewModel(application, data) {

    /**
     * Set only by a successful sendSms; loginByCode refuses to run while it is empty and sends it
     * alongside the typed code.
     */
    var smsid:String=""

    /**
     * Carries no data, only the event: it fires once per successful sendSms.
     */
    val showTimeCountLiveData: MutableLiveData<Unit> by lazy { MutableLiveData<Unit>() }

    val updataLiveData: MutableLiveData<UpDataModel> by lazy { MutableLiveData<UpDataModel>() }

    private var mLoginResultListener: LoginResultListener? = null

    /**
     * Held weakly so this ViewModel does not keep the host alive; onCleared clears it.
     */
    private var mHost: WeakReference<IActivityHandler>? = null


    fun bindHost(contextHandler: IActivityHandler) {
        mHost = WeakReference(contextHandler)
    }

    /**
     * Replaces any earlier listener; passing null silences all later login callbacks.
     */
    fun observerLogin(loginResultListener: LoginResultListener?) {
        this.mLoginResultListener = loginResultListener
    }

    fun sendSms(cellphone: String, type: String) {

        // Only this request goes through withShowLoading(this); the login methods report progress
        // through onLoginStart instead.
        getRepo(UserReposity::class.java).sendSms(cellphone, type)
            .withShowLoading(this)
            .subscribe({
                // Stored before the LiveData fires, so an observer reacting to it already sees the
                // new id.
                smsid = it.smsid
                Toast.makeText(appContext(), "验证码发送成功", Toast.LENGTH_SHORT).show()
                showTimeCountLiveData.setValue(Unit)

            }, {
                it.printStackTrace()
                // Errors without a message are printed but show no toast.
                it.message?.asToast(appContext())
            })
    }

    /**
     * 登录
     */
    fun loginByCode(
        phone: String,
        code: String,
        type: Int
    ) {
        // A fresh ViewModel has no smsid, so this toasts and returns before onLoginStart, and the
        // listener never sees a start without an end.
        if (TextUtils.isEmpty(smsid)) {
            ToastUtil.show(appContext(), "请先获取验证码")
            return
        }
        mLoginResultListener?.onLoginStart()
        var uid=""
        // Type 1 sends the current user's uid and requires stored user info, or the !! throws
        // before any request; any other type sends an empty uid.
        if(type==1) {
            uid=UserInfoManager.getUserInfo()!!.uid
        }
        getRepo(LoginReposity::class.java).loginByCode(phone, code, smsid,uid)
            .subscribe({
                //启动房间所需
                RoomStartCheckHelper.setAUidToEnterAfaterStartApp(it.shareAnchorUid.toString())
                // Room-entry uid and referer are recorded before the listener hears of success, so
                // its handler can rely on them.
                UserInfoManager.setLastReferer("sy")
                // New accounts add a statistic on top of the success one below.
                if (it.isNewX){
                    BuryPointHelper.buryStatistic(5)
                }
                mLoginResultListener?.onLoginSuccess(it)
                // 登录成功打点
                BuryPointHelper.buryStatistic(57)

            }, {

                mLoginResultListener?.onLoginFailed(it)

            })

    }

    /**
     * 登录
     */
    fun loginByPhone(
        phone: String,
        password: String,
        type: Int
    ) {

        // Unlike loginByCode, no smsid is needed; the same type rule picks the uid.
        mLoginResultListener?.onLoginStart()
        var uid=""
        if(type==1) {
            uid=UserInfoManager.getUserInfo()!!.uid
        }
        getRepo(LoginReposity::class.java).login(phone, password,uid)
            .subscribe({
                //启动房间所需
                RoomStartCheckHelper.setAUidToEnterAfaterStartApp(it.shareAnchorUid.toString())
                UserInfoManager.setLastReferer("sy")

                // Here the statistic is recorded before the listener is told, and no new-account
                // statistic is sent.
                BuryPointHelper.buryStatistic(61)
                mLoginResultListener?.onLoginSuccess(it)

            }, {

                mLoginResultListener?.onLoginFailed(it)

            })

    }

    /**
     * 检查更新
     */
    fun checkUpdata() {

        getRepo(ConfigReposity::class.java).getVersion("android", BaseApplication.appId.toString(),"0")
            .subscribe({
                updataLiveData.value=it
            }, {
                it.printStackTrace()

            })

    }

    /**
     * 一件登录
     */
    fun onekeyLogin(appId: String, appkey: String, accessToken: String,type:Int) {
        var uid:String=""
        // Same rule as the other logins: only type 1 sends the current uid.
        uid=if (type==1){
            UserInfoManager.getUserInfo()!!.uid
        }else{
            ""
        }
        getRepo(LoginReposity::class.java).onekeylogin(appId, appkey, accessToken,uid)
            .subscribe({
                //启动房间所需
                RoomStartCheckHelper.setAUidToEnterAfaterStartApp(it.shareAnchorUid.toString())
                if (it.isNewX){
                    BuryPointHelper.buryStatistic(4)
                }
                // 登录成功打点
                BuryPointHelper.buryStatistic(56)
                mLoginResultListener?.onLoginSuccess(it)
            }, {
                mLoginResultListener?.onLoginFailed(it)
            })

    }

    /**
     * Passing false makes a silent attempt whose failure only reaches the listener.
     */
    fun touristLogin(isErrorToast: Boolean = true) {
        val channel = ChannelUtil.getChannel(AppCache.getContext())
        val versionCode = AppUtil.getVersionCode(AppCache.getContext())

        // The fallback is computed on every call, even when a UUID is stored; its seed is channel,
        // version code and app id joined as text, e.g. channel "x", version 12, app id 3 give
        // "x123".
        val uuid = SpUtil.get(SPConstant.Config.spName).readString(SPConstant.Config.UUID,
            OAIDHelper.getUUID(AppCache.getContext(), channel + versionCode + BaseApplication.appId)
        )

        mLoginResultListener?.onLoginStart()
        getRepo(LoginReposity::class.java).touristLogin(206.toString(), uuid ,ChannelUtil.getChannel(
            AppCache.getContext()))
            .subscribe({
                if (it.isNewX){
                    if (it.isNewX) {
                        BuryPointHelper.buryStatistic(6)
                    }
                }
                // 登录成功打点
                BuryPointHelper.buryStatistic(58)
                RoomStartCheckHelper.setAUidToEnterAfaterStartApp(it.shareAnchorUid.toString())
                mLoginResultListener?.onLoginSuccess(it)
            }, {

                mLoginResultListener?.onLoginFailed(it)
                // The listener is told first; the toast only adds a message when one exists.
                if (isErrorToast) {
                    it.message?.asToast()
                }
            }
            )
    }

    /**
     * Only the isSwitchs flag reaches lifeCallBack; on error nothing is delivered, so callers get
     * no answer at all.
     */
    fun getSwitchs(posi:String, lifeCallBack: LifeCircleCall<Boolean>){

        getRepo(ConfigReposity::class.java).getSwitchs(UserInfoManager.getUserId(),posi,AppUtil.getVersionCode(AppCache.getContext()).toString())
            .subscribe({
                lifeCallBack.onNext(it.isSwitchs)
            }, {
                it.printStackTrace()

            })

    }

    /**
     * Clears the weak reference and drops the listener so subscriptions finishing afterwards call
     * nothing.
     */
    override fun onCleared() {
        super.onCleared()
        if (mHost != null) {
            mHost?.clear()
        }
        mHost = null
        mLoginResultListener = null
    }

    /**
     * For each login that reaches its request, onLoginStart comes first, then onLoginSuccess or
     * onLoginFailed from the subscription.
     */
    interface LoginResultListener {
        fun onLoginStart()
        fun onLoginSuccess(loginData: LoginModel)
        fun onLoginFailed(e: Throwable)
    }
}
