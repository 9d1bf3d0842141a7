/*
 * Loads the current user's wallet through UserReposity and publishes it to walletLiveData for the
 * activity to observe.
 */
package com.galmeto.moudule.user.wallet

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.quararen.frame.mvvm.architecture.BaseViewModel
import com.galmeto.base.bean.MyWalletModel
import com.galmeto.base.helper.UserInfoManager
import com.galmeto.base.service.user.UserReposity

import io.reactivex.functions.Consumer

class MyWalletViewModel(application: Application) : BaseViewModel(application) {

    val walletLiveData: MutableLiveData<MyWalletModel> by lazy {
        MutableLiveData<MyWalletModel>()
    }


    fun getMyWallet() {
        getRepo(UserReposity::class.java)
            .getMyWallet(UserInfoManager.getUserId().toString())
            .subscribe(Consumer { myWalletModel ->
                walletLiveData.value = myWalletModel
            },Consumer {
                // A failure is only printed, so observers keep the last published wallet.
                it.printStackTrace()
            })
    }


}
