/*
 * Requests the new-user guide gift for a given step, keyed by the current user id as a string, and
 * publishes it through newWxUserGetGiftBeanLiveData.
 */
package com.galmeto.base.comvm

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.quararen.frame.mvvm.architecture.BaseViewModel
import com.quararen.toast.ToastUtil
import com.quararen.ut.AppCache
import com.galmeto.base.bean.NewWxUserGetGiftBean
import com.galmeto.base.helper.UserInfoManager
import com.galmeto.base.service.config.ConfigReposity
import io.reactivex.functions.Consumer

 class NewWxUserVM(application: Application) : BaseViewModel(application) {

    val newWxUserGetGiftBeanLiveData by lazy {
        MutableLiveData<NewWxUserGetGiftBean>()
    }
    // 获取新用户引导礼物
    fun getWxUserGift(step: Int) {
        getRepo(ConfigReposity::class.java)
            .getWxUserGuideGift(UserInfoManager.getUserId().toString(), step)
            .subscribe(Consumer {
                newWxUserGetGiftBeanLiveData.value = it
            }, Consumer {
                it.printStackTrace()
                ToastUtil.show(AppCache.getContext(), it?.message)
                // After the toast, observers receive null, so they must treat null as a failed
                // fetch.
                newWxUserGetGiftBeanLiveData.value = null
            })
    }
}
