/*
 * Sends a join-family request with the current user's id and an invite code. On success it
 * publishes the returned model through a LiveData and shows a fixed toast; on failure it shows the
 * error's message instead.
 */
package com.galmeto.moudule.user.family

import android.app.Application
import android.widget.Toast
import androidx.lifecycle.MutableLiveData
import com.quararen.frame.mvvm.architecture.BaseViewModel
import com.galmeto.base.bean.JoinFamilyModel
import com.galmeto.base.ext.asToast
import com.galmeto.base.ext.withShowLoading
import com.galmeto.base.helper.UserInfoManager
import com.galmeto.base.service.user.UserReposity
import com.galmeto.moudule.user.R
import io.reactivex.functions.Consumer

class FamilyViewModel(application: Application) : BaseViewModel(application) {

    /**
     * Created lazily on first access; each successful join replaces the held value.
     */
    val joinfamilyLiveData by lazy {
        MutableLiveData<JoinFamilyModel>()
    }

    fun joinfamily(code: String) {
        getRepo(UserReposity::class.java)
            .joinfamily(UserInfoManager.getUserId(), code)
            .withShowLoading(this)
            .subscribe(Consumer {
                joinfamilyLiveData.value = it
                Toast.makeText(getApplication<Application>(), R.string.tips_inform_family, Toast.LENGTH_SHORT).show()
            }, Consumer {
                // A throwable with a null message produces no toast at all.
                it.message?.asToast(getApplication<Application>())
            })
    }

}
