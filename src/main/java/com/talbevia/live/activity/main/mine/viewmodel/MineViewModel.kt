/*
 * Fetches user info, wallet data and feature switches from repositories and hands the results to
 * the UI. User info and wallet are published through lazily created LiveData, and switches go to a
 * caller-supplied callback. getUserInfo also writes the fetched user into UserInfoManager. On
 * failure nothing is published: the user-info error is dropped, and the other two print the stack
 * trace.
 */
package com.talbevia.live.activity.main.mine.viewmodel

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.quararen.frame.mvvm.architecture.BaseViewModel
import com.quararen.ut.AppCache
import com.quararen.ut.AppUtil
import com.galmeto.base.LifeCircleCall
import com.galmeto.base.bean.MyWalletModel
import com.galmeto.base.bean.UserInfo
import com.galmeto.base.helper.UserInfoManager
import com.galmeto.base.service.config.ConfigReposity
import com.galmeto.base.service.user.UserReposity

import io.reactivex.functions.Consumer

class MineViewModel(application: Application) : BaseViewModel(application) {


    val userInfoLiveData: MutableLiveData<UserInfo> by lazy { MutableLiveData<UserInfo>() }
    val walletLiveData: MutableLiveData<MyWalletModel> by lazy { MutableLiveData<MyWalletModel>() }


    fun getUserInfo() {
        getRepo(UserReposity::class.java).getUserInfo(UserInfoManager.getUserId())
            .subscribe(Consumer {

                // The shared cache is updated before observers are notified, so code reading
                // UserInfoManager from an observer sees the new data.
                UserInfoManager.updateUserInfo(it)
                userInfoLiveData.value = it
            }, Consumer {
            })
    }

    fun getMyWallet(){
        getRepo(UserReposity::class.java)
            .getMyWallet("${UserInfoManager.getUserId()}")
            .subscribe(Consumer {
                walletLiveData.value = it
            },Consumer {
                it.printStackTrace()
            })
    }

    /**
     * posi is sent with the user id and the app version code as a string. The callback receives
     * only isSwitchs and is never called on error.
     */
    fun getSwitchs(posi:String,lifeCallBack: LifeCircleCall<Boolean>){
        getRepo(ConfigReposity::class.java)
            .getSwitchs(UserInfoManager.getUserId(),posi,"${AppUtil.getVersionCode(AppCache.getContext())}")
            .subscribe(Consumer {
                lifeCallBack.onNext(it.isSwitchs)
            },Consumer { it.printStackTrace() })
    }



}
