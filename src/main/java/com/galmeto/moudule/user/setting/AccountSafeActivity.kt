/*
 * Account-and-security settings screen, reached through the router path on the class, that shows
 * the user's phone, WeChat, identity and city status and opens the matching screens. Every label
 * is filled from the cached user info in UserInfoManager: onResume runs initState and update, and
 * update also refreshes the city. Clicks either route to another screen or, for WeChat, call
 * bindWeiXin on the view model. When bindWxLiveData emits, a toast is shown and the labels are
 * rebuilt. The location-permission flow starts GpsTracker and reads the city again after a fixed
 * delay.
 */
package com.galmeto.moudule.user.setting

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.quararen.logger.LogUtil
import com.quararen.permission.PermissionCallback
import com.quararen.permission.PermissionHelper
import com.quararen.prouter.PRouter
import com.galmeto.base.BaseActivity
import com.galmeto.base.constants.AuthType
import com.galmeto.base.ext.phoneFormat
import com.galmeto.base.helper.UserInfoManager
import com.galmeto.base.utils.GpsTracker
import com.galmeto.moudule.user.R
import com.galmeto.moudule.user.selectcity.SelectCityActivity
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Route(path = "/userCenter/AccountSafeActivity")
class AccountSafeActivity : BaseActivity<SettingViewModel>() {

    /**
     * Fine and coarse location are requested together in a single PermissionHelper call in
     * getPermission.
     */
    private val permissionListsToStartLive: List<String> = listOf(
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_COARSE_LOCATION
    )

    override fun requestLayoutId(): Int {
        return R.layout.activity_account_safe
    }

    override fun observeLiveData() {
        // An emission here means WeChat binding succeeded, so initState runs again at once and the
        // bind label updates without waiting for the next onResume.
        viewModel.bindWxLiveData.observe(this) {
            Toast.makeText(this, R.string.bind_weixin_success, Toast.LENGTH_SHORT).show()
            initState()
        }
    }

    override fun setViewData(savedInstanceState: Bundle?) {
        setTitle("账号与安全")
        findViewById<FrameLayout>(R.id.flModifyPwd).setOnClickListener {
            PRouter.openUrl(this, "/userCenter/modifyPwdByPhone")
        }
        findViewById<FrameLayout>(R.id.flBindPhone).setOnClickListener {
            //更换手机或绑定手机号
            val phone = UserInfoManager.getUserInfo()?.cellphone
            // A cached cellphone that is null or shorter than 11 characters counts as unbound and
            // opens the new-binding flow. initState uses the same 11-character rule to choose
            // between the formatted number and the unbind text, so the two checks must stay in
            // step.
            if (phone == null || phone.length < 11) {
                PRouter.openUrl(this, "/userCenter/bindPhoneNew")
            } else {
                PRouter.openUrl(this, "/userCenter/bindPhone")
            }
        }
        findViewById<FrameLayout>(R.id.flCityEdit).setOnClickListener {
            startActivity(Intent(this, SelectCityActivity::class.java))
        }

        findViewById<FrameLayout>(R.id.flBindWeChat).setOnClickListener {
            viewModel.bindWeiXin()
        }
        findViewById<FrameLayout>(R.id.flIdentity).setOnClickListener {
            val build = ARouter.getInstance().build("/userCenter/identityAuth")
            // The authStatus extra comes from the cached status. It is AuthType.NotPass.value when
            // the status equals AuthType.OK.type, and AuthType.OK.value in every other case,
            // including null user info.
            if (UserInfoManager.getUserInfo()?.authStatus == AuthType.OK.type) {
                build.withString("authStatus", AuthType.NotPass.value)
            } else {
                build.withString("authStatus", AuthType.OK.value)
            }
            PRouter.openUrl(this, build)
        }
        findViewById<FrameLayout>(R.id.flAccount).setOnClickListener {
            PRouter.openUrl(this, "/userCenter/AccountSwitchActivity")
        }
        viewModel.bindHost(this)
    }

    private fun initState() {
        if (UserInfoManager.getUserInfo()?.isUidBindWeiXin == true) {
            findViewById<TextView>(R.id.wxBindStatus).text = getString(R.string.has_bind)
        } else {
            findViewById<TextView>(R.id.wxBindStatus).text = getString(R.string.unbind)
        }
        val phone = UserInfoManager.getUserInfo()?.cellphone
        if (phone != null && phone.length >= 11) {
            findViewById<TextView>(R.id.phoneBindStatus).text = phone.phoneFormat()
        } else {
            findViewById<TextView>(R.id.phoneBindStatus).text = getString(R.string.unbind)
        }
    }


    /**
     * Each of the four known AuthType codes maps to its display value. An unknown code or null
     * user info leaves tvIdentityStatus with its previous text.
     */
    fun update() {
        val userInfo = UserInfoManager.getUserInfo()
        val authStatus = userInfo?.authStatus
        if (authStatus == AuthType.OK.type) {
            findViewById<TextView>(R.id.tvIdentityStatus).text = AuthType.OK.value
        } else if (authStatus == AuthType.NotPass.type) {
            findViewById<TextView>(R.id.tvIdentityStatus).text = AuthType.NotPass.value
        } else if (authStatus == AuthType.Auditing.type) {
            findViewById<TextView>(R.id.tvIdentityStatus).text = AuthType.Auditing.value
        } else if (authStatus == AuthType.NotSubmit.type) {
            findViewById<TextView>(R.id.tvIdentityStatus).text = AuthType.NotSubmit.value
        }
        if (userInfo?.authStatus == AuthType.OK.type) {
            findViewById<ImageView>(R.id.ivIdentityBack).visibility = View.VISIBLE
        } else {
            findViewById<ImageView>(R.id.ivIdentityBack).visibility = View.VISIBLE
        }
        setCityAddress()
    }

    /**
     * Rebuilding here means values changed while another screen was in front, such as phone,
     * identity or city, appear when this screen returns to the foreground.
     */
    override fun onResume() {
        super.onResume()
        initState()
        update()

    }

    fun setCityAddress() {
        // With null user info the city label is left as it was. An empty or null address shows a
        // fixed placeholder instead.
        UserInfoManager.getUserInfo()?.let {
            val address = if (!TextUtils.isEmpty(it.address)) {
                it.address.toString()
            } else {
                "火星".toString()
            }
            findViewById<TextView>(R.id.tvSelectCity).text = address
        }
    }

    private fun getPermission() {
        PermissionHelper(this).request(permissionListsToStartLive.listIterator(),
            object : PermissionCallback() {

                // The label shows a locating text until the delayed refresh replaces it with the
                // stored address.
                override fun onGranted() {
                    GpsTracker.start()
                    findViewById<TextView>(R.id.tvSelectCity).text = "定位中..."
                    // give the location lookup time to finish before refreshing the city
                    lifecycleScope.launch {
                        // The job runs in lifecycleScope, so it is cancelled if the activity is
                        // destroyed before the 3000 ms pass.
                        delay(3000)
                        setCityAddress()
                    }
                }

                // When permission is denied, no lookup starts, and the label just shows the
                // address already in the user info.
                override fun onDenied(permission: String, tips: String) {
                    LogUtil.d("onDenied")
                    setCityAddress()
                }
            })
    }

}
