/*
 * Backs a user home screen by loading a profile and a family anchor list, switching follow state,
 * and running the flow for entering a live room. Each method calls a repository, subscribes, and
 * posts the result to its own lazily created LiveData for the UI to observe; most failures print a
 * stack trace and toast the message. Room entry starts at startEnterRoom, which either calls
 * getEnterRoom directly or first goes through checkIsInBlackList.
 */
package com.galmeto.moudule.user.userhome

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.quararen.frame.mvvm.architecture.BaseViewModel
import com.quararen.renovace2.RenovaceException
import com.galmeto.base.bean.EntenModel
import com.galmeto.base.bean.FamilyBean
import com.example.basebean.bean.LiveModel
import com.galmeto.base.bean.UserHomePageModel
import com.galmeto.base.bean.common.CommonListResult
import com.galmeto.base.constants.CODE_OK
import com.galmeto.base.ext.asToast
import com.galmeto.base.ext.withShowLoading
import com.galmeto.base.helper.UserInfoManager
import com.galmeto.base.service.live.LiveReposity
import com.galmeto.base.service.user.UserReposity
import io.reactivex.functions.Consumer

class UserHomeViewModel(application: Application) : BaseViewModel(application) {

    val homePageLiveData :MutableLiveData<UserHomePageModel> by lazy {
        MutableLiveData<UserHomePageModel>()
    }
    val familyLiverLiveData :MutableLiveData<List<FamilyBean>> by lazy {
        MutableLiveData<List<FamilyBean>>()
    }

    val followLiveData : MutableLiveData<Boolean> by lazy {
        MutableLiveData<Boolean>()
    }
    val showYaMedalsLiveData : MutableLiveData<Unit> by lazy {
        MutableLiveData<Unit>()
    }
    /**
     * Carries the room that was asked for together with the entry result, so an observer gets both
     * in one value.
     */
    val entenModelLiveData : MutableLiveData<EnterRoomWrap> by lazy {
        MutableLiveData<EnterRoomWrap>()
    }
    /**
     * Fires when the blacklist lookup finds the current user, in place of entering the room.
     */
    val blackDialogLiveData : MutableLiveData<Unit> by lazy {
        MutableLiveData<Unit>()
    }
    /**
     * Set to the room model when a user who is not blacklisted targets a secret room, in place of
     * requesting entry.
     */
    val showSecretDialogLiveModel : MutableLiveData<LiveModel> by lazy {
        MutableLiveData<LiveModel>()
    }

    fun getUserHomePage(uid :Int){
        // A uid of 0 sends no request and leaves homePageLiveData unchanged.
        if (uid == 0)
            return

        getRepo(UserReposity::class.java)
            .userHomePage(uid,UserInfoManager.userId)
            .subscribe({
                homePageLiveData.value = it
            }, {
                it.printStackTrace()
                it.message?.asToast(getApplication())
            })
    }
    fun familyAnchorList(uid: Int) {
        getRepo(UserReposity::class.java)
            .familyAnchorList(uid)
            .subscribe({
                familyLiverLiveData.value = it
            }, {
                // Errors here are only printed, with no toast, so the list simply keeps its last
                // value.
                it.printStackTrace()
            })
    }
    fun follow(toFollow: Boolean, uid: Int) {
        getRepo(UserReposity::class.java)
            .followUser(UserInfoManager.userId, (if (toFollow) "follow" else "cancel"), uid.toString(), "")
            .map {
                // A non-OK code becomes a RenovaceException, so server rejections reach the error
                // consumer below and toast the server message just like transport failures.
                if (CODE_OK != it.code) {
                    throw  RenovaceException(it.code, it.message)
                }
                it
            }
            .subscribe({
                // The medal flag and the data flag are checked separately, so one response can
                // fire both LiveData.
                if (it.isYaMedals){
                    showYaMedalsLiveData.value = Unit
                }
                if (it.isData){
                    // Posts the requested state; follow(false, 7) with isData true posts false.
                    followLiveData.value = toFollow
                }
            }, {
                it.printStackTrace()
                it.message?.asToast(getApplication())
            })
    }

    fun startEnterRoom(liveModel: LiveModel) {
        // With no logged-in user info, nothing happens.
        val userInfo = UserInfoManager.userInfo ?: return
        // Managers skip the blacklist lookup and always request entry with secret "1"; a null host
        // stops the call first.
        if (userInfo.isManager) {
            liveModel.host ?: return
            getEnterRoom(liveModel, "1")
        } else {
            checkIsInBlackList(liveModel)
        }
    }

    /**
     * Reads liveModel.host.uid with no null check; both callers shown here reject a null host
     * before calling.
     */
    fun getEnterRoom(liveModel: LiveModel, secret: String) {
        getRepo(LiveReposity::class.java)
            .getEntenModel(liveModel.host.uid, liveModel.avRoomId, secret, UserInfoManager.userId)
            .withShowLoading(this)
            .subscribe({
                entenModelLiveData.value = EnterRoomWrap(liveModel, it)
            }, {
                it.message?.asToast(getApplication())
            })
    }

    private fun checkIsInBlackList(liveModel: LiveModel){
        liveModel.host ?: return

        // The room host's uid fills two arguments and the current user is passed last; any failure
        // toasts and no room LiveData changes.
        getRepo(LiveReposity::class.java)
            .getGroupManage(0, liveModel.host.uid, liveModel.host.uid, "blacklist", "search", UserInfoManager.userId)
            .withShowLoading(this)
            .subscribe(Consumer<CommonListResult<Any>> {
                // A countNum of 0 means the current user was not found, so entry continues: secret
                // rooms go to the dialog and others enter with an empty secret.
                if (it.countNum == 0) {
                    if (liveModel.isSecret) {
                        showSecretDialogLiveModel.value = liveModel
                    } else {
                        getEnterRoom(liveModel, "")
                    }
                } else {
                    blackDialogLiveData.value = Unit
                }
            }, Consumer {
                it.printStackTrace()
                it.message?.asToast(getApplication())
            })
    }

    /**
     * entenModel is nullable, so observers must handle an entry result with no model.
     */
    class EnterRoomWrap(val liveModel: LiveModel, val entenModel: EntenModel?)
}
