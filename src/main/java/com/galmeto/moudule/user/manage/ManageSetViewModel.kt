/*
 * Sends manager requests through UserReposity for the signed-in user and posts each result to one
 * of four LiveData streams that a screen observes. Two families of calls share those streams. The
 * room-manager calls take only cpi, while the group calls also take a roomUid and a commandType.
 * Full loads from either family land in manageLiveData and searches land in searchLModeliveData.
 * Failures only raise a toast with the error message and leave every stream unchanged.
 */
package com.galmeto.moudule.user.manage

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.quararen.frame.mvvm.architecture.BaseViewModel
import com.quararen.toast.ToastUtil
import com.galmeto.base.bean.ManagerModel
import com.galmeto.base.helper.UserInfoManager
import com.galmeto.base.service.user.UserReposity

class ManageSetViewModel(application: Application) : BaseViewModel(application) {

    /**
     * JvmName renames the generated property getter so it does not clash on the JVM with the
     * explicit getManageLiveData() below; the other three streams repeat this pattern.
     */
    @get:JvmName("manageLiveDataField")
    val manageLiveData by lazy { MutableLiveData<List<ManagerModel>>() }
    fun getManageLiveData() = manageLiveData
    @get:JvmName("searchLModeliveDataField")
    val searchLModeliveData by lazy { MutableLiveData<List<ManagerModel>>() }
    fun getSearchLModeliveData() = searchLModeliveData
    @get:JvmName("delModelLiveDataField")
    val delModelLiveData by lazy { MutableLiveData<ManagerModel>() }
    fun getDelModelLiveData() = delModelLiveData
    @get:JvmName("addModelLiveDataField")
    val addModelLiveData by lazy { MutableLiveData<ManagerModel>() }
    fun getAddModelLiveData() = addModelLiveData

    /**
     * Loads the whole room-manager list for the current user; the second argument is left empty
     * here, where searchRoomManagers passes its searchId.
     */
    fun getRoomManagers(cpi: Int) {
       getRepo(UserReposity::class.java).getGroupadminList(UserInfoManager.getUserId().toString(), "", cpi)
           .subscribe({
               manageLiveData.value = it
           },{
               // A failure here is printed and shown as a toast. manageLiveData keeps its
               // previous value.
               it.printStackTrace()
               ToastUtil.show(getApplication(), it.message)
           })
    }


    fun searchRoomManagers(cpi:Int,searchId: String) {
        getRepo(UserReposity::class.java).searchGroupadminList(UserInfoManager.getUserId().toString(), searchId, cpi)
            .subscribe({
                searchLModeliveData.value = it
            }, {
                ToastUtil.show(getApplication(), it.message)
            })
    }

    fun addRoomManagers(cpi: Int, adminUid: String) {
        // A null or empty uid returns before any request is sent, so addModelLiveData is not
        // updated.
        if (adminUid.isNullOrEmpty()){
            return
        }
        getRepo(UserReposity::class.java).addGroupadmin(UserInfoManager.getUserId().toString(), adminUid, cpi)
            .subscribe({
                addModelLiveData.value = it
            }, {
                ToastUtil.show(getApplication(), it.message)
            })
    }

    fun delRoomManagers(cpi:Int,model: ManagerModel) {
        getRepo(UserReposity::class.java).delGroupadmin(UserInfoManager.getUserId().toString(), model.uid, cpi)
            .subscribe({
                // The stream receives the model that was passed in, not data from the response, so
                // observers get the same instance that was asked for deletion.
                delModelLiveData.value = model
            }, {
                ToastUtil.show(getApplication(), it.message)
            })
    }

    fun getManagerGroup(
        roomUid: String,
        cpi: Int,
        commandType: String
    ) {
        // Unlike the room-manager calls, this one names the room by roomUid and puts the current
        // user id second; the trailing empty string sits where searchManagerGroup passes its uid.
        getRepo(UserReposity::class.java).getManagerGroupList(roomUid, UserInfoManager.getUserId().toString(), cpi, commandType, "")
            .subscribe({
                manageLiveData.value = it
            }, {
                it.printStackTrace()
                ToastUtil.show(getApplication(), it.message)
            })
    }

    fun delManagerGroup(
        roomUid: String,
        cpi: Int,
        commandType: String,
        model: ManagerModel
    ) {
        getRepo(UserReposity::class.java).delManagerGroupList(roomUid, UserInfoManager.getUserId().toString(), cpi, commandType, model.uid)
            .subscribe({
                delModelLiveData.value = model
            }, {
                ToastUtil.show(getApplication(), it.message)
            })
    }

    fun searchManagerGroup(
        roomUid: String,
        cpi: Int,
        commandType: String,
        uid: String
    ) {
        getRepo(UserReposity::class.java).searchManagerGroupList(roomUid, UserInfoManager.getUserId().toString(), cpi, commandType, uid)
            .subscribe({
                searchLModeliveData.value = it
            }, {
                ToastUtil.show(getApplication(), it.message)
            })
    }
}
