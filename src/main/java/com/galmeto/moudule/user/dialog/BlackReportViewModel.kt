/*
 * A view model that sends user moderation and live-room requests through repositories from getRepo
 * and reports the results through LiveData fields or caller-supplied callbacks. Reporting and
 * blacklisting share dissMissLiveData, which receives Unit on success so an observer can close the
 * dialog. The forbidden check and the unban post their results to bannedTalkData and
 * unforbiddenLiveData. The other three calls hand their results to callbacks instead. Every error
 * branch shows the throwable's message as a toast when it has one, and only reportUser and
 * optionBlackList wrap the request with withShowLoading(this).
 */
package com.galmeto.moudule.user.dialog

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.quararen.frame.mvvm.architecture.BaseViewModel
import com.galmeto.base.bean.BannedTalkBean
import com.example.basebean.bean.LiveModel
import com.galmeto.base.bean.RandomQuestionBean
import com.galmeto.base.ext.asToast
import com.galmeto.base.ext.withShowLoading
import com.galmeto.base.helper.UserInfoManager
import com.galmeto.base.service.guild.GuildReposity
import com.galmeto.base.service.live.LiveReposity
import com.galmeto.base.service.user.UserReposity

class BlackReportViewModel(application: Application) :
    BaseViewModel(application) {

    /**
     * Created on first access by the lazy delegate; both success paths push the same Unit, so an
     * observer cannot tell a report from a blacklist add.
     */
    val dissMissLiveData: MutableLiveData<Unit> by lazy {
        MutableLiveData<Unit>()
    }


    /**
     * 举报人
     */
    fun reportUser(reason: String, uidToReport: Int) {
        getRepo(UserReposity::class.java).reportUser(UserInfoManager.getUserId(), uidToReport, reason)
            .withShowLoading(this).subscribe(
            {
                dissMissLiveData.setValue(Unit)
                "举报成功".asToast(application)
            },
            {
                // A throwable with no message shows no toast, but its stack trace is still
                // printed.
                it.message?.asToast(application)
                it.printStackTrace()
            }
        )
    }

    //禁言状态
    val bannedTalkData: MutableLiveData<BannedTalkBean> by lazy {
        MutableLiveData()
    }
    fun checkIsForbidden(memberId: String) {
        getRepo(GuildReposity::class.java).checkIsForbidden(memberId)
            .subscribe(
                {
                    bannedTalkData.value = it
                },
                {
                    it.message?.asToast(application)
                }
            )
    }

    val levelGroupLiveData: MutableLiveData<Unit> by lazy {
        MutableLiveData()
    }

    /**
     * 拉黑
     */
    fun optionBlackList(uid: Int) {
        // The operation string is fixed to "add", so this method only ever adds to the blacklist.
        getRepo(UserReposity::class.java).optionBlackList(UserInfoManager.getUserId(), uid, "add")
            .withShowLoading(this).subscribe(
                {
                    dissMissLiveData.setValue(Unit)
                    "拉黑成功".asToast(application)
                },
                {
                    // Exact match on the error message: an already blacklisted user gets a
                    // friendly notice instead of the raw code. dissMissLiveData is not fired in
                    // this case, so the dialog stays open.
                    if (it.message == "Err_SNS_BlackListAdd_Already_Exist") {
                        "该用户已被拉黑".asToast(application)
                    } else {
                        it.message?.asToast(application)
                        it.printStackTrace()
                    }

                }
            )
    }

    //解除禁言
    val unforbiddenLiveData: MutableLiveData<Any> by lazy {
        MutableLiveData()
    }

    fun unforbiddenTalk(bannedId: String) {
        // Unlike the other LiveData results, the success value is passed on untyped as Any.
        getRepo(GuildReposity::class.java).unforbiddenTalk(UserInfoManager.getUserId(), bannedId).subscribe(
            {
                unforbiddenLiveData.value=it
                "解禁成功".asToast(application)
            },
            {
                it.message?.asToast(application)

            }
        )
    }

    /**
     * The callback gets true on success and false after the error toast, so callers learn the
     * outcome only through it.
     */
    fun readerManhuaMoment(content: String, callBack: (Boolean) -> Unit) {
        getRepo(GuildReposity::class.java).readerManhuaMoment(UserInfoManager.getUserId().toString(), content)
            .subscribe({callBack(true)},{it.message?.asToast(application)
                callBack(false)
            })
    }

    /**
     * On error the callback is never invoked, so callers receive nothing and must not rely on it
     * to signal completion.
     */
    fun liveList(callBack: (List<LiveModel>) -> Unit) {
        getRepo(LiveReposity::class.java).liveList(UserInfoManager.getUserId().toString(), "rm")
            .subscribe({
                callBack(it)
            }, {
                it.message?.asToast(application)
            })
    }

    /**
     * As with liveList, a failure only toasts and never calls back.
     */
    fun getRandomQuestion(callBack:(List<RandomQuestionBean>)->Unit){
        getRepo(LiveReposity::class.java).getRandomQuestion()
            .subscribe({
                callBack(it)
            }, {
                it.message?.asToast(application)
            })
    }
}
