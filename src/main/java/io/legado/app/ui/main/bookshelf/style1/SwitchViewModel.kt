/*
 * Asks the config repository whether the switch at a given position is on for the current user and
 * app version, passing the boolean to the callback.
 */
package io.legado.app.ui.main.bookshelf.style1

import android.app.Application

import com.quararen.frame.mvvm.architecture.BaseViewModel
import com.quararen.ut.AppCache
import com.quararen.ut.AppUtil
import com.galmeto.base.LifeCircleCall
import com.galmeto.base.helper.UserInfoManager
import com.galmeto.base.service.config.ConfigReposity

class SwitchViewModel(application: Application) : BaseViewModel(application) {


    fun getSwitchs(posi: String, lifeCallBack: LifeCircleCall<Boolean>) {
        getRepo(ConfigReposity::class.java)
                .getSwitchs(UserInfoManager.getUserId(), posi, AppUtil.getVersionCode(AppCache.getContext()).toString())
                .subscribe({
                    lifeCallBack.onNext(it.isSwitchs)
                }, {
                    // On failure the callback never fires, so callers get no value at all.
                    it.printStackTrace()
                })
    }
}
