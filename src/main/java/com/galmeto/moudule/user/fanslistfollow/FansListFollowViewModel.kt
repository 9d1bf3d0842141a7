/*
 * Loads paged fans and followed-user lists and follows users. List results go to a single
 * registered FollowFansListner rather than to LiveData, so observerFollowFansList must be called
 * before getList or getMyConcern, or the results are dropped. The listener receives the next page
 * index and the items, or onFaild on error. follow reports through two LiveData, one signalling a
 * medal event and one carrying the followed model.
 */
package com.galmeto.moudule.user.fanslistfollow

import android.app.Application
import android.os.Bundle
import android.text.TextUtils
import android.widget.Toast
import androidx.lifecycle.MutableLiveData
import com.quararen.frame.mvvm.architecture.BaseViewModel
import com.quararen.renovace2.RenovaceException
import com.galmeto.base.bean.CpncernModel
import com.galmeto.base.constants.CODE_OK
import com.galmeto.base.helper.UserInfoManager
import com.galmeto.base.service.fansfollowlist.FansFollowListReposity
import com.galmeto.base.service.user.UserReposity
import io.reactivex.functions.Consumer

class FansListFollowViewModel(application: Application, data: Bundle?) :
    BaseViewModel(application, data) {

    interface FollowFansListner {
        fun onFollowSuccess(npi: Int, list: List<CpncernModel>)
        fun onFaild()
    }

    /**
     * Holds one listener only; registering again replaces the previous one.
     */
    private var mFansFollowList: FollowFansListner? = null

    fun observerFollowFansList(listner: FollowFansListner) {
        mFansFollowList = listner
    }
    fun getList(uid: Int, cpi: Int) {
        getRepo(FansFollowListReposity::class.java)
            .getFansList(uid, UserInfoManager.getUserId(), cpi)
            .subscribe(Consumer {
                // Only fans entries get is_concern copied from isFollow(); getMyConcern passes its
                // items through unchanged.
                it.data?.forEach { fans ->
                    fans.is_concern = fans.isFollow()
                }
                mFansFollowList?.onFollowSuccess(it.npi, it.data)
            }, Consumer {
                mFansFollowList?.onFaild()
            })
    }
    fun getMyConcern(uid: Int, cpi: Int) {
        getRepo(FansFollowListReposity::class.java)
            .getMyConcernList(uid, UserInfoManager.getUserId(), cpi)
            .subscribe(Consumer {
                mFansFollowList?.onFollowSuccess(it.npi, it.data)
            }, Consumer {
                mFansFollowList?.onFaild()
            })
    }
    val showYaMedalsLiveData by lazy {
        MutableLiveData<Unit>()
    }
    /**
     * As built in follow, type is always true.
     */
    class FollowWrap(val cpncernModel: CpncernModel, val type: Boolean)
    val followLiveData by lazy {
        MutableLiveData<FollowWrap>()
    }
    fun follow(cpncernModel: CpncernModel, type: String) {
        getRepo(UserReposity::class.java)
            .followUser(UserInfoManager.getUserId(), type, cpncernModel.uid, "")
            // a response whose code is not OK is turned into an error
            .map {
                // Throwing here routes a non-OK response to the error consumer, so the success
                // consumer sees only accepted responses.
                if (CODE_OK != it.code) {
                    throw RenovaceException(it.code, it.message)
                }
                it
            }
            .subscribe(Consumer {
                // Both flags are checked independently, so one response can fire both LiveData.
                if (it.isYaMedals) {
                    showYaMedalsLiveData.value = Unit
                }
                if (it.isData) {
                    followLiveData.value = FollowWrap(cpncernModel, true)
                }
            }, Consumer {
                it.printStackTrace()
                // Errors with a null or empty message are only printed, never toasted.
                if (!TextUtils.isEmpty(it.message)) {
                    Toast.makeText(getApplication<Application>(), it.message!!, Toast.LENGTH_SHORT).show()
                }
            })
    }
}
