/*
 * Fetches banner entries for the current user and publishes them through a lazily created
 * LiveData; a failure only prints the trace, keeping the last value.
 */
package io.legado.app.ui.main.bookshelf

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.quararen.frame.mvvm.architecture.BaseViewModel
import com.galmeto.base.bean.BannerModel
import com.galmeto.base.helper.UserInfoManager
import com.galmeto.base.service.room.RoomReposity

class BannerViewModel(application: Application) : BaseViewModel(application) {

    val bannerLiveData: MutableLiveData<List<BannerModel>> by lazy {
        MutableLiveData<List<BannerModel>>()
    }

    fun getBanner() {
        getRepo(RoomReposity::class.java)
                .getBanner(UserInfoManager.getUserId(), "remen", "1")
                .subscribe({
                    // LiveData.setValue must be called on the main thread, so the stream has to
                    // deliver there.
                    bannerLiveData.value = it
                }, {
                    it.printStackTrace()
                })
    }
}
