/*
 * Drives entering another user's live room. goInRoom asks the view model for the user's home page,
 * and the observers registered in observeLiveData take it from there. A user who is live starts
 * room entry. A ready entry model opens the viewer room route. A room that needs a password shows
 * SecretDialog, which feeds the typed password back into getEnterRoom. A blacklist result shows a
 * tip dialog.
 */
package com.galmeto.base

import androidx.fragment.app.DialogFragment

import com.alibaba.android.arouter.launcher.ARouter
import com.quararen.prouter.PRouter
import com.galmeto.base.R
import com.example.basebean.bean.LiveModel
import com.galmeto.base.dialog.CommonTipDialog
import com.galmeto.base.dialog.SecretDialog
import com.galmeto.base.dialog.lifecycledialog.BaseDialogFragment

abstract class BaseGoInRoomActivity<T> : BaseActivity<BaseGoRoomViewModel>() {


    fun goInRoom(uid: Int) {
        viewModel.getUserHomePage(uid)
    }

    override fun observeLiveData() {

        viewModel.homePageLiveData.observe(this, androidx.lifecycle.Observer {
            // A null page or a user who is not live ends the flow silently.
            if (it?.isIsLive == true) {
                viewModel.startEnterRoom(it.onLiving)
            }
        })

        viewModel.entenModelLiveData.observe(this, androidx.lifecycle.Observer {
            if (it != null) {
                // The route gets an empty ROOM_LIST, so the viewer room opens with no neighbouring
                // rooms.
                PRouter.openUrl(
                    this, ARouter.getInstance().build("/liveroom/ViewerLiveRoomActivity")
                        .withParcelable("liveModel", it.liveModel)
                        .withSerializable("entenModel", it.entenModel)
                        .withSerializable("ROOM_LIST", arrayListOf<LiveModel>()),
                    null
                )

            }
        })
        viewModel.showSecretDialogLiveModel.observe(this, androidx.lifecycle.Observer {
            if (it != null) {
                showSecretDialog(it)
            }
        })
        // Any emission, null included, shows the blacklist dialog.
        viewModel.blackDialogLiveData.observe(this, androidx.lifecycle.Observer {
            showInBlackDialog()
        })


    }

    /**
     * 被拉入黑名单的提示
     */
    private fun showInBlackDialog() {
        CommonTipDialog
            .TipBuild().setTittle(getString(R.string.dailog_prohibit_goin))
            .setContent(getString(R.string.dialog_content_prohibit_goin))
            .isNeedCancelBtn(false)
            .build()
            .show(supportFragmentManager)
    }


    //展示房间密码输入Dialog
    private fun showSecretDialog(mLiveModel: LiveModel) {
        if (supportFragmentManager != null) {
            val dialog = SecretDialog()

            dialog.setDefaultListener(object : BaseDialogFragment.BaseDialogListener {
                // Only a String result retries entry with the same live model plus that password;
                // any other data is ignored.
                override fun onDialogPositiveClick(dialog: DialogFragment, data: Any) {
                    if (data is String) {
                        viewModel.getEnterRoom(mLiveModel, data)

                    }
                }

                // Cancel and dismiss fall back to the listener's default behaviour and do not
                // retry entry.
                override fun onDialogNegativeClick(dialog: DialogFragment, data: Any) {
                    super.onDialogNegativeClick(dialog, data)
                }

                override fun onDismiss(dialog: DialogFragment, data: Any) {
                    super.onDismiss(dialog, data)
                }
            })
            dialog.show(supportFragmentManager)

        }
    }

}
