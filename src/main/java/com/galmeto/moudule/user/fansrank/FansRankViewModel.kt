/*
 * Fetches the fans-rank list from the user repository and publishes it through two LiveData
 * fields, the result on one and a failure signal on the other. The fragment observes both. The
 * lazy delegates create each LiveData the first time it is accessed.
 */
package com.galmeto.moudule.user.fansrank

import android.app.Application
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.quararen.frame.mvvm.architecture.BaseViewModel
import com.galmeto.base.bean.GuardianModel
import com.galmeto.base.bean.common.CommonListResult
import com.galmeto.base.helper.UserInfoManager
import com.galmeto.base.service.user.UserReposity
import io.reactivex.functions.Consumer

class FansRankViewModel(application: Application) : BaseViewModel(application) {

    private val fansRankLiveDataDelegate = lazy {
        MutableLiveData<CommonListResult<GuardianModel>>()
    }
    private val fansFieldLiveDataDelegate = lazy { MutableLiveData<Unit>() }

    val fansFieldLiveData: MutableLiveData<Unit> by fansFieldLiveDataDelegate

    val fansRankLiveData: MutableLiveData<CommonListResult<GuardianModel>> by fansRankLiveDataDelegate

    fun getFansRankList(uid: String, tag: String, roomType: String) {
        // With an empty uid nothing is requested or posted, so neither observer fires.
        if (TextUtils.isEmpty(uid)) {
            return
        }
        // The signed-in user's id is passed as a String together with the target uid, tag and room
        // type.
        getRepo(UserReposity::class.java).getFansRankList(uid, tag, 1, roomType, UserInfoManager.getUserId().toString())
                .subscribe(
                        Consumer<CommonListResult<GuardianModel>> {
                            // setValue works only on the main thread, so the repository's
                            // observable has to deliver its result there.
                            fansRankLiveData.setValue(it)
                        },
                        Consumer<Throwable> {
                            it.printStackTrace()
                            // Emits Unit only as a failure signal, and the error itself is printed
                            // and not passed on.
                            fansFieldLiveData.setValue(Unit)
                        }
                )
    }
}
