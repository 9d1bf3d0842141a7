/*
 * Sends feedback with contact and content for the current user through the repository, showing a
 * loading indicator while the request runs. Errors print their stack trace and toast the message
 * if there is one.
 */
package com.galmeto.moudule.user.setting

import android.app.Application
import android.widget.Toast
import com.quararen.frame.mvvm.architecture.BaseViewModel
import com.galmeto.base.ext.asToast
import com.galmeto.base.ext.withShowLoading
import com.galmeto.base.ext.appContext
import com.galmeto.base.helper.UserInfoManager
import com.galmeto.base.service.user.UserReposity
import io.reactivex.functions.Consumer

class FeedBackViewModel(application: Application) : BaseViewModel(application) {
    fun postFeedBack(
        contact: String,
        content: String,
        callbackContent: String = "反馈成功",
        callBack: () -> Unit = {}
    ) {
        getRepo(UserReposity::class.java)
            .postFeedBack(
                UserInfoManager.userId,
                contact, content
            )
            .withShowLoading(this)
            .subscribe(
                Consumer {
                    callBack.invoke()
                    // The caller's callback runs first on success. The toast shows only when
                    // callbackContent keeps its default text, so callers that pass other text get
                    // no toast here.
                    if (callbackContent == "反馈成功") {
                        Toast.makeText(appContext(), callbackContent, Toast.LENGTH_SHORT).show()
                    }
                },
                Consumer { e ->
                    e.printStackTrace()
                    e.message?.let { it.asToast(appContext()) }
                }
            )
    }
}
