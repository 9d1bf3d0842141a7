/*
 * Runs the checks that come before joining a live room and publishes the room-entry result through
 * entenModelLiveData. startEnterRoom(anchorId) loads a LiveModel through UserReposity and hands it
 * to startEnterRoom(LiveModel). Managers go straight to getEnterRoom with secret "1", while other
 * users pass through checkIsInBlackList first. That check then enters with an empty secret, asks
 * for a password through SecretDialog, or shows a prohibition tip. supportFM must be assigned
 * before these calls, because when it is null the dialog branches silently do nothing.
 */
package com.galmeto.base.comvm

import android.app.Application
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.MutableLiveData
import com.quararen.frame.mvvm.architecture.BaseViewModel
import com.galmeto.base.R
import com.galmeto.base.bean.EntenModel
import com.example.basebean.bean.LiveModel
import com.galmeto.base.dialog.CommonTipDialog
import com.galmeto.base.dialog.SecretDialog
import com.galmeto.base.dialog.lifecycledialog.BaseDialogFragment
import com.galmeto.base.ext.asToast
import com.galmeto.base.ext.withShowLoading
import com.galmeto.base.helper.UserInfoManager
import com.galmeto.base.service.live.LiveReposity
import com.galmeto.base.service.user.UserReposity
import io.reactivex.functions.Consumer

class EnterRoomVm(application: Application) : BaseViewModel(application) {

    var supportFM: FragmentManager? = null

    fun startEnterRoom(anchorId: Int) {
        getRepo(UserReposity::class.java).enterlive(anchorId)
            .subscribe(Consumer {
                // On success the fetched model goes to the LiveModel overload, so both entry paths
                // share the same checks.
                startEnterRoom(it)
            }, Consumer {
                it.printStackTrace()
                it.message?.asToast(getApplication())
            })

    }

    fun startEnterRoom(liveModel: LiveModel) {
        // When there is no cached user info, nothing happens and no error is shown.
        UserInfoManager.getUserInfo()?.let {
            if (it.isManager) {
                // A manager entry needs a host, because getEnterRoom reads host.uid.
                if (liveModel.host == null) return
                getEnterRoom(liveModel, "1")//管理员不验证是否在小黑屋
            } else
                checkIsInBlackList(liveModel)// 判断是否处在小黑屋里
        }
    }

    /**
     * Requests the entry model using the host uid, room id, secret and current user id, with
     * loading shown while the request runs. Success posts an EnterRoomWrap that pairs the original
     * LiveModel with the result. Failure only shows a toast, so observers receive nothing.
     */
    internal fun getEnterRoom(liveModel: LiveModel, secret: String) {
        getRepo(LiveReposity::class.java).getEntenModel(
            liveModel.host.uid, liveModel.avRoomId,
            secret, UserInfoManager.getUserId()
        )
            .withShowLoading(this)
            .subscribe(
                {
                    entenModelLiveData.value = EnterRoomWrap(liveModel, it)
                },
                {
                    it.message?.asToast(getApplication())
                }
            )
    }

    // 判断用户是否在小黑屋中
    private fun checkIsInBlackList(liveModel: LiveModel) {
        // Both the blacklist query and getEnterRoom read host.uid, so a missing host stops the
        // flow before any request.
        if (liveModel.host == null) return
        // Searches the host's "blacklist" for the current user, passing the host uid twice; a
        // countNum of 0 means the user is not listed.
        getRepo(LiveReposity::class.java).getGroupManage(
            0,
            liveModel.host.uid, liveModel.host.uid,
            "blacklist", "search",
            UserInfoManager.getUserId()
        )
            .withShowLoading(this)
            .subscribe(Consumer {
                if (it.countNum == 0) { //不在小黑屋里
                    if (liveModel.isSecret) {
                        supportFM?.let { fm ->
                            val secretDialog = SecretDialog()
                            secretDialog.setDefaultListener(object :
                                BaseDialogFragment.BaseDialogListener {
                                override fun onDialogPositiveClick(
                                    dialog: DialogFragment,
                                    any: Any
                                ) {
                                    // Only a String payload from the dialog is treated as the
                                    // password; any other payload is ignored.
                                    if (any is String) {
                                        getEnterRoom(liveModel, any)
                                    }
                                }
                            })
                            secretDialog.show(fm)
                        }
                    } else {
                        getEnterRoom(liveModel, "")
                    }
                } else { // 进入失败，在小黑屋里
                    // The tip has no cancel button and leaves the room unentered.
                    supportFM?.let { fm ->
                        CommonTipDialog.TipBuild()
                            .setTittle(
                                getApplication<Application>().getString(R.string.dailog_prohibit_goin)
                            )
                            .setContent(
                                getApplication<Application>().getString(R.string.dialog_content_prohibit_goin)
                            )
                            .isNeedCancelBtn(false)
                            .build().show(fm)
                    }
                }
            }, Consumer {
                it.printStackTrace()
                it.message?.asToast(getApplication())
            })
    }

    override fun onCleared() {
        super.onCleared()
        // Drops the FragmentManager reference so the ViewModel does not keep it after clearing.
        supportFM = null
    }

    val entenModelLiveData: MutableLiveData<EnterRoomWrap> by lazy {
        MutableLiveData<EnterRoomWrap>()
    }

    /**
     * entenModel is nullable, so observers must handle a wrap without an entry model.
     */
    class EnterRoomWrap(val liveModel: LiveModel, val entenModel: EntenModel?)


}
