/*
 * Sends the sign-in request for the current user id through UserReposity with a loading indicator.
 * On success it posts Unit to signLiveData as a one-shot signal that SignDialog observes, and
 * errors are only printed.
 */
package com.talbevia.live.dialog

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.quararen.frame.mvvm.architecture.BaseViewModel
import com.galmeto.base.ext.withShowLoading
import com.galmeto.base.helper.UserInfoManager
import com.galmeto.base.service.user.UserReposity

class SignDialogViewModel(application: Application) : BaseViewModel(application) {

    val signLiveData: MutableLiveData<Unit> by lazy {
        MutableLiveData<Unit>()
    }

    fun signIn() {
        getRepo(UserReposity::class.java).signin(UserInfoManager.getUserId()).withShowLoading(this)
                .subscribe({
                    signLiveData.value = Unit
                },{it.printStackTrace()})
    }


}
