/*
 * Loads the current user's block list one page at a time from the user repository, and removes
 * single entries from it. It reports results through three LiveData fields that the screen
 * observes. blackList posts each loaded page, or posts Unit as an error signal. cancelBlack sends
 * the "cancel" option with the entry's uid converted to Int. On success it posts that same item
 * back so the view can drop it, and shows a success toast.
 */
package com.galmeto.moudule.user.setting

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.quararen.frame.mvvm.architecture.BaseViewModel
import com.galmeto.base.bean.BlackListModel
import com.galmeto.base.ext.asToast
import com.galmeto.base.ext.withShowLoading
import com.galmeto.base.helper.UserInfoManager
import com.galmeto.base.service.user.UserReposity
import io.reactivex.functions.Consumer

class BlackListViewModel(application: Application) : BaseViewModel(application) {

    val blackListLiveData by lazy { MutableLiveData<BlackListModel>() }

    val blackListErrorLiveData by lazy { MutableLiveData<Unit>() }

    val cancelBlackLiveData by lazy { MutableLiveData<BlackListModel.ListBean>() }

    fun blackList(inx: Int, seq: Long) {
        getRepo(UserReposity::class.java)
            .getBlacklist(UserInfoManager.userId, inx, seq)
            .subscribe(
                Consumer {
                    blackListLiveData.value = it
                },
                Consumer { blackListErrorLiveData.value = Unit }
            )
    }

    fun cancelBlack(item: BlackListModel.ListBean) {
        getRepo(UserReposity::class.java).optionBlackList(
            UserInfoManager.userId,
            item.uid.toInt(),
            "cancel"
        )
            .withShowLoading(this)
            .subscribe(
                Consumer {
                    cancelBlackLiveData.value = item
                    "解除成功".asToast(getApplication())
                }, Consumer { e ->
                    e.printStackTrace()
                    // On failure, a toast appears only if the throwable carries a message;
                    // otherwise only the stack trace is printed.
                    e.message?.let { it.asToast(getApplication()) }
                }
            )
    }
}
