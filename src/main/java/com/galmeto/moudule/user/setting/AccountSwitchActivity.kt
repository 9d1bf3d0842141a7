/*
 * Shows the user's linked accounts in a list and lets them switch to one, delete one, or add
 * another from a footer row. Each time the screen resumes it asks the view model for the account
 * page. The accountLiveData observer then fills the adapter and stores msg, canBinding and toAuth,
 * which the footer click reads later. A tap on a non-current row asks for confirmation, shows a
 * loading dialog and calls switchLogin; the switchAccountLiveData observer closes that dialog and,
 * on success, logs in as the new account. A long press confirms a delete, and a true result on
 * dellLiveData reloads the list.
 */
package com.galmeto.moudule.user.setting

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.fenrinor.addiction.AddicationActivity
import com.quararen.prouter.PRouter
import com.quararen.toast.ToastUtil
import com.quararen.ut.helper.ActivityManager
import com.galmeto.base.BaseActivity
import com.galmeto.base.bean.AccountSwitchBean
import com.example.basebean.bean.LoginModel
import com.galmeto.base.dialog.CommonTipDialog
import com.galmeto.base.dialog.lifecycledialog.BaseDialogFragment
import com.galmeto.base.env.EnvironmentConfig
import com.galmeto.base.helper.UserInfoManager
import com.galmeto.base.utils.Utility
import com.galmeto.base.widget.LoadingDialog
import com.galmeto.moudule.user.R
import com.galmeto.moudule.user.adapter.AccountAdapter
import kotlinx.android.synthetic.main.activity_account_switch.*

@Route(path = "/userCenter/AccountSwitchActivity")
class AccountSwitchActivity : BaseActivity<SettingViewModel>() {

    // Toast text for the footer when binding is refused; the default stands until the first
    // account page arrives.
    var msg = "正在获取数据，请稍后"
    var adapter = AccountAdapter()
    // 0 means the footer cannot add an account, and tapping it shows msg; any other value opens
    // the login screen.
    var canBinding = 0  //是否可绑定
    // Read only when canBinding is 0: a value of 1 also opens AddicationActivity before the toast.
    var toAuth = 0  //是否跳到认证
    var loginModel : LoginModel? = null

    override fun setViewData(savedInstanceState: Bundle?) {
        setTitle("账号管理")
    }

    override fun observeLiveData() {
        viewModel.accountLiveData.observe(this, object :Observer<AccountSwitchBean>{
            override fun onChanged(bean: AccountSwitchBean?) {
                // A null page is ignored, so the previous list and flags stay in place.
                bean?.let {
                    adapter.setNewData(bean.list)
                    msg = bean.msg
                    canBinding = bean.canBinding
                    toAuth = bean.toAuth
                }
            }
        })

        // A switched account is logged in and the app starts again at the main screen; a failed
        // switch (null) only closes the loading dialog.
        viewModel.switchAccountLiveData.observe(this, Observer<LoginModel> {
            LoadingDialog.getInstance().cancelLoadingDialog()
            it?.let { model ->
                loginModel = model
                // The model is handed to UserInfoManager and EnvironmentConfig before the user
                // info request is sent and before the main screen opens; finish then drops this
                // screen from the back stack.
                UserInfoManager.onLogSwitch(model)
                EnvironmentConfig.onLogin(model)
                viewModel.getUserInfo()
                PRouter.openUrl(this, "/main/main")
                finish()
            }
        })

        viewModel.dellLiveData.observe(this, object :Observer<Boolean>{
            override fun onChanged(b: Boolean) {
                // False leaves the list as it is; true fetches it again, so the deleted row
                // disappears.
                if (b){
                    viewModel.accountRelationPage()
                }
            }
        })
    }

    override fun onResume() {
        super.onResume()
        // The list reloads on every resume, including the return from the login screen opened by
        // the footer.
        viewModel.accountRelationPage()
    }

    override fun requestLayoutId(): Int {
        return R.layout.activity_account_switch
    }

    override fun initView(contentView: View?) {
        super.initView(contentView)
        rcvAccount.layoutManager = LinearLayoutManager(this)
        rcvAccount.adapter = adapter

        val view = LayoutInflater.from(this).inflate(R.layout.item_account_foot,rcvAccount,false)
        adapter.setFooterView(view)

        adapter.onItemClickListener = object : BaseQuickAdapter.OnItemClickListener{
            override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>?, view: View?, i: Int) {

                // The footer lives outside getData(), so i indexes only account rows and every
                // item can be cast to ListBean.
                val d = adapter!!.getData()[i] as AccountSwitchBean.ListBean
                // The current account (is_current == 1) ignores taps.
                if (d.is_current != 1){
                    // When checkFastDoubleClick returns false, the tap is dropped and no dialog
                    // opens.
                    if (!Utility.checkFastDoubleClick()){
                        return
                    }
                    val useTip = CommonTipDialog.TipBuild().setContent("确定切换账号？").setPositiveText("确定").isNeedCancelBtn(true).setListener(object : BaseDialogFragment.BaseDialogListener {
                        override fun onDialogPositiveClick(dialog: DialogFragment, any: Any) {
                            LoadingDialog.getInstance()
                                    .showSysLoadingDialog(activityContext, "切换中...")
                            // The loading dialog stays up until switchAccountLiveData emits,
                            // whether the result is a model or null.
                            viewModel.switchLogin(d.id)
                        }
                    }).build()

                    useTip.show(supportFM)
                }

            }
        }

        adapter.onItemLongClickListener = object : BaseQuickAdapter.OnItemLongClickListener{
            override fun onItemLongClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int): Boolean {
                val d = adapter!!.getData()[position] as AccountSwitchBean.ListBean
                // The current account cannot be deleted, so a long press on it does nothing but is
                // still consumed.
                if (d.is_current != 1){
                    val useTip = CommonTipDialog.TipBuild().setContent("是否删除账号？").setPositiveText("确定").isNeedCancelBtn(true).setListener(object : BaseDialogFragment.BaseDialogListener {
                        override fun onDialogPositiveClick(dialog: DialogFragment, any: Any) {
                            viewModel.delAccountRelation(d.id)
                        }
                    }).build()
                    useTip.show(supportFM)
                }
                // Returning true consumes the long press, so the row's click listener does not
                // also fire.
                return true
            }
        }

        view.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                // Example: canBinding 0 with toAuth 1 opens AddicationActivity with source 2 and
                // also shows msg. With toAuth 0, only the toast appears.
                if (canBinding == 0){
                    if (toAuth == 1){
                        val intent = Intent(ActivityManager.get().currentActivity(), AddicationActivity::class.java)
                        intent.putExtra("source",2)
                        startActivity(intent)
                    }
                    ToastUtil.show(this@AccountSwitchActivity,msg)
                }else{
                    //可绑定
                    val postcard = ARouter.getInstance().build("/login/login").withString("tip", "").withInt("type", 1)
                    PRouter.openUrl(ActivityManager.get().currentActivity(), postcard)

                }
            }
        })


    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
