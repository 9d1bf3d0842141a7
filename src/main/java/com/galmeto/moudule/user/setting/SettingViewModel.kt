/*
 * Keeps the LiveData channels for account-related screens and the network calls that fill them.
 * Each call gets its repository through getRepo. On success it posts the result into the matching
 * LiveData or into UserInfoManager. On failure it toasts the error message. Some calls wrap the
 * request in withShowLoading to show a loading indicator. bindWeiXin only starts the WeChat
 * authorization request; bindWeixin then performs the server bind with a token and openid and
 * updates the cached user. A host handler can be attached with bindHost and is held only weakly.
 */
package com.galmeto.moudule.user.setting

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.quararen.frame.IActivityHandler
import com.quararen.frame.mvvm.architecture.BaseViewModel
import com.quararen.toast.ToastUtil
import com.quararen.ut.AppCache
import com.galmeto.base.BaseApplication
import com.galmeto.base.bean.AccountSwitchBean
import com.example.basebean.bean.LoginModel
import com.galmeto.base.bean.ShareMaoBean
import com.galmeto.base.bean.UpDataModel
import com.galmeto.base.ext.asToast
import com.galmeto.base.ext.withShowLoading
import com.galmeto.base.helper.UserInfoManager
import com.galmeto.base.service.config.ConfigReposity
import com.galmeto.base.service.user.UserReposity
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.WXAPIFactory

import java.lang.ref.WeakReference

class SettingViewModel(application: Application) : BaseViewModel(application) {
    /**
     * Held weakly so this ViewModel, which can outlive a screen, does not keep the handler's
     * activity in memory.
     */
    private var mHost: WeakReference<IActivityHandler>? = null
    /**
     * Each LiveData is created on first access by its lazy delegate, which calls the matching
     * private init helper.
     */
    val updataLiveData: MutableLiveData<UpDataModel> by lazy {
        updataLiveDataInit()
    }
    private fun updataLiveDataInit(): MutableLiveData<UpDataModel> {
        return MutableLiveData<UpDataModel>()
    }

    val dellLiveData: MutableLiveData<Boolean> by lazy {
        dellLiveDataInit()
    }
    private fun dellLiveDataInit(): MutableLiveData<Boolean> {
        return MutableLiveData<Boolean>()
    }

    fun bindHost(contextHandler: IActivityHandler) {
        this.mHost = WeakReference<IActivityHandler>(contextHandler)
    }
    val switchAccountLiveData: MutableLiveData<LoginModel> by lazy { switchAccountLiveDataInit() }
    val accountLiveData: MutableLiveData<AccountSwitchBean> by lazy { accountLiveDataInit() }

    val shareMaoInformationLiveData: MutableLiveData<ShareMaoBean> by lazy { shareMaoInformationLiveDataInit() }
    private fun shareMaoInformationLiveDataInit(): MutableLiveData<ShareMaoBean> {
        return MutableLiveData<ShareMaoBean>()
    }
    val bindWxLiveData: MutableLiveData<Unit> by lazy { bindWxLiveDataInit() }

    private fun bindWxLiveDataInit(): MutableLiveData<Unit> {
        return MutableLiveData<Unit>()
    }

    fun bindWeiXin(){
        // 拉起微信授权；授权回来的 token 和 openid 交给 bindWeixin 绑定
        val api = WXAPIFactory.createWXAPI(application, null)
        // When WeChat is not installed, no request is sent and only a toast is shown.
        if (api.isWXAppInstalled) {
            api.sendReq(SendAuth.Req().apply { scope = "snsapi_userinfo" })
        } else {
            ToastUtil.show(application, "您还未安装微信客户端")
        }
    }

    //用户绑定微信
    private fun bindWeixin(token: String, openid: String) {
        getRepo(UserReposity::class.java)
            .uidBindWeiXin(UserInfoManager.getUserId(), token, openid)
            .withShowLoading(this)
            .subscribe({
                // The cached user object is changed in place: it is marked as bound and as not a
                // tourist. It is then saved back through updateUserInfo, and only after that is
                // bindWxLiveData notified. The !! requires a cached user to exist.
                val userInfo = UserInfoManager.getUserInfo()
                userInfo?.uidBindWeiXin = true
                userInfo?.is_tourist = 0
                UserInfoManager.updateUserInfo(userInfo!!)
                bindWxLiveData.value = Unit

            }, {
                // If the error has no message, the safe call skips the toast.
                it.message?.asToast(application)

            })


    }



    fun checkUpdata() {
        // Sends the platform "android", the app id as a string and "1"; the response is posted
        // unchanged to updataLiveData.
        getRepo(ConfigReposity::class.java)
            .getVersion("android", BaseApplication.appId.toString(), "1")
            .withShowLoading(this)
            .subscribe({
                updataLiveData.value = it
            }
                , { ToastUtil.show(application,it.message) }
            )
    }
    fun accountRelationPage(){
        getRepo(ConfigReposity::class.java)
            .accountRelationPage(UserInfoManager.getLoginModel()!!.uid.toString())
            .subscribe({
                accountLiveData.value = it
            }, { ToastUtil.show(application,it.message)})
    }

    fun delAccountRelation(del_uid:String){
        // The current user's uid and del_uid are sent together. On success a toast confirms the
        // deletion and dellLiveData receives true, so observers can reload the list.
        getRepo(ConfigReposity::class.java)
            .delAccountRelation(UserInfoManager.getUserInfo()!!.uid,del_uid)
            .withShowLoading(this)
            .subscribe({
                ToastUtil.show(application,"删除成功")
                dellLiveData.value = true
            }, { ToastUtil.show(application,it.message)})
    }

    fun switchLogin(uid:String){
        getRepo(ConfigReposity::class.java)
            .switchLogin(uid)
            .subscribe({
                switchAccountLiveData.value = it
            }, {
                // On failure null is posted, so observers receive an outcome whether the switch
                // succeeds or fails.
                switchAccountLiveData.value = null
                ToastUtil.show(application,it.message)})

    }

    fun getUserInfo(){
        getRepo(UserReposity::class.java)
            .getUserInfo(UserInfoManager.getUserId())
            .subscribe({UserInfoManager.updateUserInfo(it)}, { ToastUtil.show(AppCache.getContext(), it.message)})
    }
    fun getShareMaoBean(){
        getRepo(UserReposity::class.java)
            .getShareMaoInformation( )
            .subscribe({
                                shareMaoInformationLiveData.value =it
            }, { ToastUtil.show(AppCache.getContext(), it.message)})}


    private fun accountLiveDataInit(): MutableLiveData<AccountSwitchBean> {
        return MutableLiveData<AccountSwitchBean>()

    }

    private fun switchAccountLiveDataInit(): MutableLiveData<LoginModel> {
        return MutableLiveData<LoginModel>()

    }


}
