/*
 * Loads the current user's profile, wallet, banners and moment feed from repositories and
 * publishes each result on its own LiveData for observers to read. A status change reports back
 * through a callback instead. Every request is keyed by the user id from UserInfoManager. The
 * moment feed keeps a paging cursor between calls, reset by page 0 and moved by each response.
 */
package com.galmeto.moudule.user

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.quararen.frame.mvvm.architecture.BaseViewModel
import com.galmeto.base.bean.BannerModel
import com.galmeto.base.bean.LastIdModel
import com.galmeto.base.bean.MomentModel
import com.galmeto.base.bean.MyWalletModel
import com.galmeto.base.bean.UserInfo
import com.galmeto.base.helper.UserInfoManager
import com.galmeto.base.service.moment.MomentReposity
import com.galmeto.base.service.room.RoomReposity
import com.galmeto.base.service.user.UserReposity

import io.reactivex.functions.Consumer

class MeViewModel(application: Application) : BaseViewModel(application) {

    val userInfoLiveData: MutableLiveData<UserInfo> by lazy {
        MutableLiveData<UserInfo>()
    }

    val momentLiveData: MutableLiveData<LastIdModel<MomentModel>> by lazy {
        MutableLiveData<LastIdModel<MomentModel>>()
    }

    val bannerLiveData: MutableLiveData<List<BannerModel>> by lazy {
        MutableLiveData<List<BannerModel>>()
    }

    val walletLiveData: MutableLiveData<MyWalletModel> by lazy {
        MutableLiveData<MyWalletModel>()
    }

    fun getUserInfo() {
        getRepo(UserReposity::class.java)
            .getUserInfo(UserInfoManager.getUserId())
            .subscribe(Consumer {
                // The shared user cache is updated before publishing, so code reading
                // UserInfoManager from an observer sees the new profile; errors are ignored and
                // the LiveData keeps its last value.
                UserInfoManager.updateUserInfo(it)
                userInfoLiveData.value = it
            }, Consumer {
            })
    }

    fun getMyWallet() {
        getRepo(UserReposity::class.java)
            .getMyWallet(
                UserInfoManager.getUserId().toString()
            )
            .subscribe(Consumer {
                // On failure the stack trace is printed and walletLiveData keeps its previous
                // value.
                walletLiveData.value = it
            }, Consumer {
                it.printStackTrace()
            })
    }

    fun getBanner() {
        getRepo(RoomReposity::class.java)
            .getBanner(UserInfoManager.getUserId(), "homepage", "1")
            .subscribe(Consumer {
                bannerLiveData.value = it
            }, Consumer {
                it.printStackTrace()
            })
    }

    /**
     * The response content is not inspected: any emitted value reports true, and an error reports
     * false.
     */
    fun setStatus(status: Int, callBack: (suc: Boolean) -> Unit) {
        getRepo(RoomReposity::class.java)
            .setStatus(UserInfoManager.getUserId(), status)
            .subscribe(Consumer {
                callBack(true)
            }, Consumer {
                callBack(false)
            })
    }

    /**
     * Paging cursor for getSmallDynamic, held between calls and taken from the last_id of each
     * successful response.
     */
    private var listId = "0"
    fun getSmallDynamic(
        page: Int,
        from_type: String,
        mine_type: Int = 0,
        list_num: String = "10",
        topic: String = "",
        topic_sort: String = "",
        topicid: String = ""
    ) {
        // Page 0 sends cursor "0" to start from the top; any other page sends the stored listId,
        // so later pages depend on the previous response.
        getRepo(MomentReposity::class.java)
            .smallMomentList(
                topic,
                if (page == 0) "0" else listId,
                UserInfoManager.getUserId().toString(),
                "",
                "",
                from_type,
                topic_sort,
                topicid,
                mine_type,
                list_num
            )
            .subscribe(Consumer {
                // A non-numeric listId or last_id throws here and leaves listId unchanged. The
                // cursor follows last_id either way: with listId "20", last_id "30" gives "30",
                // and last_id "10" gives "10".
                try {
                    val id = listId.toInt()
                    if (id != it.last_id.toInt()) {
                        listId = it.last_id
                    }
                } catch (_: Exception) {
                }
                momentLiveData.value = it
            }, Consumer {
                it.printStackTrace()
                // Unlike the other loaders, a failure publishes null, so observers of
                // momentLiveData must treat null as the error signal.
                momentLiveData.value = null
            })
    }
}
