/*
 * Drives entry into a live room and loads a user's home page, publishing each outcome through its
 * own LiveData for the screen to observe. Managers request entry directly with secret "1".
 * Everyone else goes through checkIsInBlackList first. That check either triggers
 * blackDialogLiveData, or emits the model on showSecretDialogLiveModel so the UI can collect a
 * secret and call getEnterRoom, or enters at once with an empty secret. Repository failures are
 * shown as toasts of their message.
 */
package com.galmeto.base

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.quararen.frame.mvvm.architecture.BaseViewModel
import com.galmeto.base.bean.EntenModel
import com.example.basebean.bean.LiveModel
import com.galmeto.base.bean.UserHomePageModel
import com.galmeto.base.ext.asToast
import com.galmeto.base.ext.withShowLoading
import com.galmeto.base.helper.UserInfoManager
import com.galmeto.base.service.live.LiveReposity
import com.galmeto.base.service.user.UserReposity

class BaseGoRoomViewModel(application: Application) : BaseViewModel(application) {

    val homePageLiveData by lazy { MutableLiveData<UserHomePageModel>() }

    fun getUserHomePage(uid: Int) {
        // A uid of 0 sends no request, so homePageLiveData keeps whatever value it already had.
        if (uid == 0) return
        getRepo(UserReposity::class.java)
            .userHomePage(uid, UserInfoManager.userId)
            .subscribe({
                homePageLiveData.value = it
            }, {
                it.printStackTrace()
                it.message?.asToast(application)
            })
    }

    val entenModelLiveData by lazy { MutableLiveData<EnterRoomWrap>() }

    val blackDialogLiveData by lazy { MutableLiveData<Unit>() }


    val showSecretDialogLiveModel by lazy { MutableLiveData<LiveModel>() }


    fun startEnterRoom(liveModel: LiveModel) {
        // Nothing happens when no user info is cached.
        val user = UserInfoManager.getUserInfo() ?: return
        if (user.isManager) {
            // getEnterRoom reads host with !!, so a model without a host is dropped here.
            if (liveModel.host == null) return
            getEnterRoom(liveModel, "1")
        } else {
            checkIsInBlackList(liveModel)
        }
    }

    fun getEnterRoom(liveModel: LiveModel, secret: String) {
        getRepo(LiveReposity::class.java)
            .getEntenModel(liveModel.host!!.uid, liveModel.avRoomId, secret, UserInfoManager.userId)
            .withShowLoading(this)
            .subscribe({
                entenModelLiveData.value = EnterRoomWrap(liveModel, it)
            }, {
                it.message?.asToast(application)
            })
    }


    /*判断是否在黑名单中*/
    private fun checkIsInBlackList(liveModel: LiveModel) {
        if (liveModel.host == null) return
        getRepo(LiveReposity::class.java)
            .getGroupManage(0, liveModel.host!!.uid, liveModel.host!!.uid, "blacklist", "search", UserInfoManager.userId)
            .withShowLoading(this)
            .subscribe({
                // A zero count from the blacklist search lets entry go ahead, and any other count
                // shows the blacklist dialog.
                if (it.countNum == 0) {
                    if (liveModel.isSecret) {
                        showSecretDialogLiveModel.value = liveModel
                    } else {
                        getEnterRoom(liveModel, "")
                    }
                } else {
                    blackDialogLiveData.value = Unit
                }
            }, {
                it.printStackTrace()
                it.message?.asToast(application)
            })
    }

    /**
     * Pairs the requested room with the entry response, which may be null, so observers know which
     * room the response is for.
     */
    class EnterRoomWrap(val liveModel: LiveModel, val entenModel: EntenModel?)
}
