/*
 * Lets the logged-in user delete their account. A checkbox gates the delete button, and the button
 * opens a confirmation dialog. A positive answer sets the deletion flag on the cached sub-user
 * info and sends it through the shared view model's updateUserInfo. When userInfoUpdateLiveData
 * then emits a non-null value, the screen shows a confirmation toast, opens the login route and
 * calls the environment logout with 1.
 */
package com.galmeto.moudule.user.setting

import com.alibaba.android.arouter.facade.annotation.Route
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import com.example.basebean.bean.UserInfoSubBean
import com.quararen.prouter.PRouter
import com.quararen.toast.ToastUtil
import com.quararen.ut.AppCache
import com.galmeto.base.BaseActivity
import com.galmeto.base.CommonViewModel
import com.galmeto.base.dialog.CommonTipDialog
import com.galmeto.base.dialog.lifecycledialog.BaseDialogFragment
import com.galmeto.base.env.EnvironmentConfig
import com.galmeto.base.helper.UserInfoManager
import com.galmeto.moudule.user.R
import kotlinx.android.synthetic.main.activity_delete_account.*

@Route(path = "/userCenter/deleteAccount")
class DeleteAccountActivity : BaseActivity<CommonViewModel>() {

    override fun observeLiveData() {
        // A null emission is ignored, so the user stays on this screen with no logout.
        viewModel.userInfoUpdateLiveData.observe(this, Observer<UserInfoSubBean> { subUserInfo ->
            subUserInfo?.let {

                ToastUtil.show(AppCache.getContext(), "账号已注销！")
                PRouter.openUrl(this, "/login/login")
                EnvironmentConfig.onLogout(1)
            }
        })
    }

    override fun requestLayoutId(): Int {
        return R.layout.activity_delete_account
    }

    override fun setViewData(savedInstanceState: Bundle?) {
        setTitle("注销账号")

        // Shows the ID and nickname from the cached sub-user info; a missing value is formatted as
        // the text "null".
        tvAccount.text = String.format("ID:%s\n昵称：%s", UserInfoManager.getSubUserInfo()?.userId, UserInfoManager.getSubUserInfo()?.nickName)

        // Each toggle copies the checkbox state into the button, so unchecking disables it again.
        cbCheck.setOnCheckedChangeListener { buttonView, isChecked ->
            btnCreate.isEnabled = isChecked
        }

        btnCreate.setOnClickListener {
            CommonTipDialog.newInstance(
                "",
                "注销后您将无法登录，确定注销？",
                true,
                "确定"
            ).setDefaultListener(object : BaseDialogFragment.BaseDialogListener {
                override fun onDialogPositiveClick(dialog: DialogFragment, any: Any) {
                    // The deletion flag is set to 1 on the cached info, which the next line then
                    // sends to updateUserInfo.
                    UserInfoManager.getSubUserInfo()?.apply {
                        deleteAccount = 1
                    }
                    viewModel.updateUserInfo(UserInfoManager.getSubUserInfo()!!)
                }

                override fun onDialogNegativeClick(dialog: DialogFragment, any: Any) {
                }

                override fun onDismiss(dialog: DialogFragment, any: Any) {

                }

            }).show(supportFragmentManager)
        }
    }
}
