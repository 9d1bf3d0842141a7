/*
 * Holds a weak reference to an activity handler and can send a request that links the current user
 * id to a token and openid. On success it marks the cached user as bound and non-tourist, saves
 * it, and posts to bindWxLiveData. On failure it shows the error message as a toast.
 */
package com.galmeto.base.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.quararen.frame.IActivityHandler
import com.quararen.frame.mvvm.architecture.BaseViewModel
import com.galmeto.base.bean.UserInfo
import com.galmeto.base.ext.asToast
import com.galmeto.base.ext.withShowLoading
import com.galmeto.base.helper.UserInfoManager
import com.galmeto.base.service.user.UserReposity
import io.reactivex.functions.Consumer
import java.lang.ref.WeakReference

class SettingViewModel(application:Application):BaseViewModel(application){
    /**
     * A WeakReference keeps this view model from holding the activity alive after it is destroyed.
     */
    private var mHost: WeakReference<IActivityHandler>? = null
    val bindWxLiveData:MutableLiveData<Unit> by lazy{ MutableLiveData<Unit>() }

    fun bindHost(contextHandler: IActivityHandler){
        mHost = WeakReference(contextHandler)
    }

    fun bindWeiXin(){
    }

    private fun bindWeixin(token: String, openid: String) {
        // The success consumer updates and stores the user before emitting, so observers of
        // bindWxLiveData read the updated user info.
        getRepo(UserReposity::class.java).uidBindWeiXin(UserInfoManager.getUserId(), token, openid).withShowLoading(this).subscribe(Consumer {
            val userInfo: UserInfo? = UserInfoManager.getUserInfo()
            userInfo?.uidBindWeiXin = true
            userInfo?.is_tourist = 0
            UserInfoManager.updateUserInfo(userInfo!!)
            bindWxLiveData.value = Unit
        },Consumer {
           it.message?.asToast(application)
        })
    }

}
