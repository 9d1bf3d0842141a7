/*
 * Fetches the manager list for the current user id and posts it to manageLiveData; a failure is
 * only printed, so observers get no new value and no toast.
 */
package com.galmeto.moudule.user.manage

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.quararen.frame.mvvm.architecture.BaseViewModel
import com.galmeto.base.bean.ManagerModel
import com.galmeto.base.helper.UserInfoManager
import com.galmeto.base.service.user.UserReposity

class RoomManageViewModel(application: Application) : BaseViewModel(application) {
    val manageLiveData by lazy { MutableLiveData<List<ManagerModel>>() }

    fun getManagerList() {
        getRepo(UserReposity::class.java).getManager(UserInfoManager.getUserId().toString())
            .subscribe({
                manageLiveData.value = it
            }, {
                it.printStackTrace()
            })
    }
}
