/*
 * Loads VIP honor data for the current user and keeps the latest result both in a field and in
 * LiveData. Also fetches the enterprise WeChat contact and passes its message to
 * ExclusiveCustomerHelper. In both requests, errors are only printed and leave the existing state
 * unchanged.
 */
package com.galmeto.moudule.user.vip

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.quararen.frame.mvvm.architecture.BaseViewModel
import com.galmeto.base.bean.ViphonorModel
import com.galmeto.base.helper.UserInfoManager
import com.galmeto.base.service.config.ConfigReposity
import com.galmeto.base.service.user.UserReposity
import io.reactivex.functions.Consumer
import com.galmeto.base.bean.common.CommonListResult

class VipNobleViewModel(application: Application) : BaseViewModel(application) {

    val vipNobleLiveData: MutableLiveData<ViphonorModel> by lazy {
        MutableLiveData<ViphonorModel>()
    }

    var aUid: String = ""

    var viphonorModel : ViphonorModel? = null
    /**
     * 用户中心——贵族——VIP信息获取
     */
    fun fetchVipHonor() {
        getRepo(UserReposity::class.java).getVipHonor(UserInfoManager.getUserId())
            .subscribe(object :Consumer<ViphonorModel>{
                override fun accept(t: ViphonorModel) {
                    viphonorModel = t
                    // LiveData.setValue must be called on the main thread, so this relies on
                    // getVipHonor delivering its result there.
                    vipNobleLiveData.value = t
                }

            },Consumer<Throwable>{
                it.printStackTrace()
            })
    }


    fun updateQyWeiXin() {
        getRepo(ConfigReposity::class.java).qyWeiXin(UserInfoManager.getUserId())
            .subscribe(Consumer<CommonListResult<Any>>{
                // The result's message field is forwarded as the official WeChat value.
                ExclusiveCustomerHelper().updateOfficialWeixin(it.message)
            },Consumer<Throwable>{
                it.printStackTrace()
            })
    }



}
