/*
 * Submits a real-name identity check for the current user and, once it succeeds, reloads the user
 * profile so the stored auth status can be published. identityAuth sends name, id number and phone
 * with a loading indicator tied to this view model. On success it chains into getUserInfo, which
 * updates UserInfoManager, shows a submitted toast and posts the refreshed authStatus to
 * identityAuthLiveData. A failure in either step only shows its message as a toast.
 */
package com.galmeto.moudule.user.identity

import android.app.Application
import android.widget.Toast
import androidx.lifecycle.MutableLiveData
import com.quararen.frame.mvvm.architecture.BaseViewModel
import com.quararen.toast.ToastUtil
import com.quararen.ut.AppCache
import com.galmeto.base.ext.withShowLoading
import com.galmeto.base.helper.UserInfoManager
import com.galmeto.base.service.user.UserReposity
import com.galmeto.moudule.user.R

class IdentityAuthViewModel(application: Application) : BaseViewModel(application) {
    val identityAuthLiveData: MutableLiveData<String?> by lazy {
        MutableLiveData<String?>()
    }

     fun identityAuth(cardname: String, cardid: String, cellphone: String) {
        getRepo(UserReposity::class.java)
            .identityAuth(
                UserInfoManager.getUserId(),
                cardname,
                cardid,
                cellphone
            )
            .withShowLoading(this)
            .subscribe({
                getUserInfo()
            }, {
                ToastUtil.show(getApplication(), it.message)

            })
    }

    private fun getUserInfo() {
        getRepo(UserReposity::class.java)
            .getUserInfo(UserInfoManager.getUserId())
            .subscribe({
                UserInfoManager.updateUserInfo(it)
                Toast.makeText(getApplication(),R.string.identity_submitted,Toast.LENGTH_SHORT).show()
                // The value is read back from UserInfoManager after the update, so observers may
                // receive null if no user info is stored.
                identityAuthLiveData.value =  UserInfoManager.getUserInfo()?.authStatus
            }, {
                ToastUtil.show(AppCache.getContext(), it.message)

            })
    }
}
