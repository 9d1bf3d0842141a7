package com.galmeto.moudule.user.userinfo

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.quararen.frame.mvvm.architecture.BaseViewModel
import com.quararen.renovace2.RenovaceException
import com.galmeto.base.bean.UserHomePageModel
import com.galmeto.base.constants.CODE_OK
import com.galmeto.base.ext.asToast
import com.galmeto.base.helper.UserInfoManager
import com.galmeto.base.service.user.UserReposity

/**
 * Loads a user's home page model and switches follow state, posting each result to lazily created
 * LiveData. Follow responses whose code is not OK are turned into exceptions, so they take the
 * same print-and-toast error path as request failures.
 */
class UserInfoVm(application: Application) : BaseViewModel(application) {

    val homePageLiveData :MutableLiveData<UserHomePageModel> by lazy {
        MutableLiveData<UserHomePageModel>()
    }
    val followLiveData : MutableLiveData<Boolean> by lazy {
        MutableLiveData<Boolean>()
    }

    fun getUserHomePage(uid :Int){
        // A uid of 0 sends no request and leaves homePageLiveData as it was.
        if (uid == 0)
            return

        getRepo(UserReposity::class.java)
            .userHomePage(uid,UserInfoManager.userId)
            .subscribe({
                homePageLiveData.value = it
            }, {
                it.printStackTrace()
                it.message?.asToast(getApplication())
            })
    }

    fun follow(toFollow: Boolean, uid: Int) {
        getRepo(UserReposity::class.java)
            .followUser(UserInfoManager.userId, (if (toFollow) "follow" else "cancel"), uid.toString(), "")
            .map {
                // Throwing here sends server rejections to the error consumer, which toasts the
                // server's message.
                if (CODE_OK != it.code) {
                    throw  RenovaceException(it.code, it.message)
                }
                it
            }
            .subscribe({
                // followLiveData changes only when isData is set; follow(true, 5) with isData true
                // posts true.
                if (it.isData){
                    followLiveData.value = toFollow
                }
            }, {
                it.printStackTrace()
                it.message?.asToast(getApplication())
            })
    }
}
