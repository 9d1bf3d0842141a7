/*
 * Runs three server requests for the current user through MeetingReposity and passes each result
 * on as LiveData or as a callback. Both LiveData fields are created lazily on first access.
 * reqFlopMark and reqIsFirstFree post to them from their subscribe handlers, while
 * readerManhuaIsFree hands its result straight to the caller. On error, each path still delivers a
 * fallback value (null, false or a null bean), so every request produces exactly one answer.
 */
package com.talbevia.live.activity.main.makefriend

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.quararen.frame.mvvm.architecture.BaseViewModel
import com.galmeto.base.bean.CanSendMessageBean
import com.galmeto.base.bean.yuedu.MeetingModel
import com.galmeto.base.ext.asToast
import com.galmeto.base.helper.UserInfoManager
import com.galmeto.base.service.meeting.MeetingReposity
import io.reactivex.functions.Consumer

class MakeFriendVm(application: Application) : BaseViewModel(application) {
    val flopResultLiveData: MutableLiveData<MeetingModel> by lazy {
        MutableLiveData<MeetingModel>()
    }
    val firstIsFreeLiveData: MutableLiveData<Boolean> by lazy {
        MutableLiveData<Boolean>()
    }

    /**
     * Posts the MeetingModel on success. On failure it toasts the error message, if there is one,
     * and posts null, so observers must handle a null model.
     */
    fun reqFlopMark() {
        getRepo(MeetingReposity::class.java)
            .reqFlopCard(
                UserInfoManager.getUserId(),
                206
            )
            .subscribe(
                Consumer {
                    flopResultLiveData.value = it
                }, Consumer {
                    it.printStackTrace()
                    it.message?.asToast()
                    flopResultLiveData.value = null
                }
            )
    }

    fun reqIsFirstFree() {
        getRepo(MeetingReposity::class.java)
            .reqIsFirstFree(UserInfoManager.getUserId())
            .subscribe(
                Consumer {
                    // Only isfree == 1 counts as free; 0 or any other value gives false.
                    firstIsFreeLiveData.value = it.isfree == 1
                }, Consumer {
                    it.printStackTrace()
                    firstIsFreeLiveData.value = false
                }
            )
    }

    /**
     * 判断是否写信免费
     */
    fun readerManhuaIsFree(callBack: ((bean: CanSendMessageBean?) -> Unit)) {
        // Here the user id is passed as a string, unlike in the other two requests.
        getRepo(MeetingReposity::class.java).readerManhuaIsFree(UserInfoManager.getUserId().toString())
            .subscribe(Consumer {
                callBack.invoke(it)
            }, Consumer {
                it.message?.asToast(getApplication<Application>())
                // A null bean means the request failed; the error text has already been toasted.
                callBack.invoke(null)
            })
    }
}
