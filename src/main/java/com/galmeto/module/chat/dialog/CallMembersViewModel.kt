/*
 * Loads guild members for the current user through GuildReposity and hands them to observers
 * through two LiveData fields: the full member model from organizeMemberList and the search hits
 * from searchManagersList. Both use postValue, which can be called from any thread. A failed
 * request only prints its stack trace and leaves the previous value in place.
 */
package com.galmeto.module.chat.dialog

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.example.basebean.bean.GuildMemberListModel
import com.quararen.frame.mvvm.architecture.BaseViewModel
import com.galmeto.base.helper.UserInfoManager
import com.galmeto.base.service.guild.GuildReposity

class CallMembersViewModel(application: Application) : BaseViewModel(application) {

    fun organizeMemberList() {
        // Fetches the member list for the current user with an empty search term.
        getRepo(GuildReposity::class.java)
            .organizeMemberList(UserInfoManager.getUserId(), "", "0")
            .subscribe({
                membersListLiveData.postValue(it)
            }, {
                it.printStackTrace()
            })
    }

    fun searchManagersList(searchId: String) {
        getRepo(GuildReposity::class.java)
            .searchMemberList(UserInfoManager.getUserId(), searchId, "0")
            .subscribe({
                searchListLiveData.postValue(it)
            }, {
                it.printStackTrace()
            })
    }

    /**
     * Lazily created, so the first access from either the UI or a subscribe callback builds the
     * instance that all later callers share.
     */
    val membersListLiveData by lazy { MutableLiveData<GuildMemberListModel>() }

    val searchListLiveData by lazy { MutableLiveData<List<GuildMemberListModel.MemeberBean>>() }

}
