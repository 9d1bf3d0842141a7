/*
 * Loads hot-city data and saves the user's address through UserReposity, exposing the results as
 * LiveData. setAddress shows loading and toasts the server message on CODE_OK. It then reloads the
 * cached user info and posts the city to addressLiveData, which the activity observes. Request
 * errors are shown as toasts.
 */
package com.galmeto.moudule.user.selectcity

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.quararen.toast.ToastUtil
import com.quararen.ut.AppCache
import com.galmeto.base.bean.SelectCityBean
import com.galmeto.base.constants.CODE_OK
import com.galmeto.base.ext.asCenterToast
import com.galmeto.base.ext.withShowLoading
import com.galmeto.base.helper.UserInfoManager
import com.galmeto.base.service.user.UserReposity
import com.quararen.frame.mvvm.architecture.BaseViewModel

class SelectCityViewModel(application: Application) : BaseViewModel(application) {

    /**
     * Both LiveData objects are created lazily on first access.
     */
    val hotCityLiveData by lazy { MutableLiveData<SelectCityBean>() }
    val addressLiveData by lazy { MutableLiveData<String>() }

    //获取数据
    fun getHotCityData() {
        // The user id is sent as a string. On success the response replaces hotCityLiveData's
        // value.
        getRepo(UserReposity::class.java).getRmCity(UserInfoManager.getUserId().toString())
            .withShowLoading(this)
            .subscribe(
                { hotCityLiveData.value = it },
                { it.printStackTrace();ToastUtil.show(getApplication<Application>(), it?.message) }
            )
    }


    fun setAddress(province: String, city: String, isDefault: Int) {
        val userId = UserInfoManager.getUserId().toString()
        getRepo(UserReposity::class.java).setAddress(userId, province, city, isDefault)
            .withShowLoading(this)
            .subscribe(
                {
                    // Non-OK codes skip the toast but still reach the reload and the city update
                    // below.
                    if (it.code == CODE_OK) {
                        it.message.asCenterToast()
                    }
                    // The reload updates UserInfoManager, whose address the activity reads when it
                    // fills the label.
                    getUserInfo()
                    // Only the city is posted, so the label shows the city and not the province.
                    addressLiveData.value = city
                },
                { it.printStackTrace();ToastUtil.show(getApplication<Application>(), it?.message) }
            )
    }


    private fun getUserInfo() {
        // This request shows no loading indicator. If it fails, the cached user info is left
        // unchanged.
        val userId = UserInfoManager.getUserId()
        getRepo(UserReposity::class.java).getUserInfo(userId)
            .subscribe(
                { userInfo ->
                    UserInfoManager.updateUserInfo(userInfo)
                },
                {
                    ToastUtil.show(AppCache.getContext(), it.message)
                }
            )
    }

}
