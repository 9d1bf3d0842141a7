/*
 * Loads the current user's pending guild applications and sends accept or refuse answers through
 * GuildReposity. applyListLiveData receives the whole list, and applyResultLiveData receives the
 * answered item only after the server call succeeds. A failure in either call shows the
 * throwable's message as a toast and leaves both fields unchanged.
 */
package com.galmeto.module.chat.guildapply

import android.app.Application
import android.os.Bundle

import androidx.lifecycle.MutableLiveData

import com.example.basebean.bean.ApplyMemberModel
import com.quararen.frame.mvvm.architecture.BaseViewModel
import com.galmeto.base.helper.UserInfoManager
import com.galmeto.base.service.guild.GuildReposity
import com.quararen.toast.ToastUtil

class GuildApplyViewModel(application: Application, data: Bundle?) :
    BaseViewModel(application, data) {

    fun getGuildApplyList() {
        getRepo(GuildReposity::class.java)
            .getApplyList(UserInfoManager.getUserId())
            .subscribe({
                // setValue is used rather than postValue, so the repository's observable must
                // deliver on the main thread, or LiveData throws.
                applyListLiveData.value = it
            }, {
                ToastUtil.show(getApplication(), it.message)
            })
    }

    /**
     * isAgent is forwarded unchanged as the answer, along with the literal "apply" and the item's
     * organize_id and invited_log_id.
     */
    fun dealGuildApplyDeal(item: ApplyMemberModel, isAgent: Int) {
        // Answered as the guild's owner, the application named by its log id; the answered row
        // then leaves the list.
        getRepo(GuildReposity::class.java)
            .dealGuildApply(UserInfoManager.getUserId(), item.organize_id, item.invited_log_id, "apply", isAgent)
            .subscribe({
                // The original item object is published, so an observer can find and remove that
                // exact row from its adapter.
                applyResultLiveData.value = item
            }, {
                ToastUtil.show(getApplication(), it.message)
            })
    }

    val applyListLiveData by lazy { MutableLiveData<List<ApplyMemberModel>>() }//刷新申请列表

    //申请处理结果
    val applyResultLiveData by lazy { MutableLiveData<ApplyMemberModel>() }

}
