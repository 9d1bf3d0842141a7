/*
 * Asks the config repository for a suitable room for the current user, passing the user id as a
 * string. It publishes the resulting LiveModel to liveRoomListLiveData.
 */
package com.galmeto.base.vm

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.quararen.frame.mvvm.architecture.BaseViewModel
import com.example.basebean.bean.LiveModel
import com.galmeto.base.helper.UserInfoManager
import com.galmeto.base.service.config.ConfigReposity
import io.reactivex.functions.Consumer

class GoRoomViewModel(application: Application) : BaseViewModel(application) {
    val liveRoomListLiveData: MutableLiveData<LiveModel> by lazy { MutableLiveData<LiveModel>() }
    
    fun getSuitRoom() {
        getRepo(ConfigReposity::class.java).getFitRoom(UserInfoManager.getUserId().toString()).
        subscribe(
            Consumer<LiveModel> {
                liveRoomListLiveData.value = it
            },
            Consumer<Throwable> {
               it.printStackTrace()
                // On error, observers receive null, so they must treat a null LiveModel as the
                // failed case.
                liveRoomListLiveData.value = null
            })
    }
}
