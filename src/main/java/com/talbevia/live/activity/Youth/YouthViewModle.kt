/*
 * Sends requests to turn youth mode on and off for the current user through UserReposity. Each
 * outcome is reported as a Boolean on its own LiveData for the password screens to observe.
 * Success sets true. An error sets false and shows the error message as a toast using the app
 * context, so the screens only navigate on true or reset their input on false.
 */
package com.talbevia.live.activity.Youth

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.quararen.frame.mvvm.architecture.BaseViewModel
import com.quararen.toast.ToastUtil
import com.quararen.ut.AppCache
import com.galmeto.base.helper.UserInfoManager
import com.galmeto.base.service.user.UserReposity

import io.reactivex.functions.Consumer

class YouthViewModle(application: Application) : BaseViewModel(application) {

    fun startAdolescent(password: Int) {
        var repo = getRepo(UserReposity::class.java)
        // The user id comes from UserInfoManager at call time, and the password travels as an Int.
        repo.startAdolescent(UserInfoManager.getUserId(), password)
                .subscribe(Consumer {
                    startAdolescentData.value = true
                }, Consumer {
                    // False is set before the toast, so observers can clear their input while the
                    // message is shown.
                    startAdolescentData.value = false
                    ToastUtil.show(AppCache.getContext(), it?.message)
                })
    }

    fun closeAdolescent(password: Int) {
        var repo = getRepo(UserReposity::class.java)
        repo.closeAdolescent(UserInfoManager.getUserId(), password)
                .subscribe(Consumer {
                    closeAdolescentData.value = true
                }, Consumer {
                    closeAdolescentData.value = false
                    ToastUtil.show(AppCache.getContext(), it?.message)
                })
    }

    /**
     * Both LiveData fields are created lazily on first access, so the observer and the callbacks
     * share one instance. They are assigned through value, which LiveData allows only on the main
     * thread, so the repository callbacks must arrive there.
     */
    val startAdolescentData: MutableLiveData<Boolean> by lazy {
        MutableLiveData<Boolean>()
    }
    val closeAdolescentData: MutableLiveData<Boolean> by lazy {
        MutableLiveData<Boolean>()
    }
}
