/*
 * Non-cancelable, centered confirmation to use a prop again in a room, built from roomId, prid and
 * chooseId. The first button just dismisses. The second calls useprop for the current user. On
 * success it fires the default listener's positive callback with "sure", appends a SafetyListBean
 * for this choice with notWin 0 to EnvironmentConfig.SAFETY_LIST, and dismisses. On failure it
 * dismisses and toasts the error message.
 */
package com.galmeto.base.dialog

import android.widget.TextView
import com.quararen.frame.mvvm.architecture.ReposityManager
import com.quararen.toast.ToastUtil
import com.quararen.ut.AppCache
import com.galmeto.base.R
import com.galmeto.base.bean.RoomUserInfoBean
import com.galmeto.base.dialog.lifecycledialog.BaseDialogFragment
import com.galmeto.base.dialog.lifecycledialog.gravity.GravityEnum
import com.galmeto.base.env.EnvironmentConfig
import com.galmeto.base.helper.UserInfoManager
import com.galmeto.base.service.gift.GiftReposity
import io.reactivex.functions.Consumer

class UseItAgainDialog(var roomId: String, var prid: Int, var chooseId: Int) :
    BaseDialogFragment() {


    init {
        applyCancelable(false)
        applyGravityStyle(GravityEnum.Center)
    }

    override fun getViewLayoutId() = R.layout.dialog_useitagain

    override fun init() {

        requireView().findViewById<TextView>(R.id.tvBtn1).setOnClickListener {
            dismiss()
        }

        requireView().findViewById<TextView>(R.id.tvBtn2).setOnClickListener {

            ReposityManager.get().getRepo(GiftReposity::class.java)
                .useprop(UserInfoManager.getUserId(), roomId, prid,chooseId.toString())
                .subscribe(Consumer {
                    // The listener runs before the entry is added, so it does not yet see the new
                    // choice in SAFETY_LIST.
                    mDefaultListener?.onDialogPositiveClick(this, "sure")

                    val safetyListBean = RoomUserInfoBean.SafetyListBean()
                    safetyListBean.choose = chooseId.toString()
                    safetyListBean.notWin = 0
                    // If SAFETY_LIST is null, nothing is recorded, but the dialog still dismisses.
                    EnvironmentConfig.SAFETY_LIST?.add(safetyListBean)
                    dismiss()
                }, Consumer {
                    dismiss()
                    // Uses the app-wide context from AppCache rather than this fragment's context.
                    ToastUtil.show(AppCache.getContext(), it.message)
                })
        }
    }
}
