/*
 * Runs the login entry screen, which sends taps to WeChat authorization, the account login screen,
 * a tourist login or the two web pages, and only allows tourist login while the agreement box is
 * checked. Tourist login runs through LoginViewModel, and on success registerUser builds a profile
 * in userInfoSubBean and passes it to RegisterViewModel.register. The observer on registerLiveData
 * then acts on the result code: 0 saves the credentials and opens the main screen, and 3 falls
 * back to loginNoPsd, whose result comes back on loginLiveData. Because both branches read the
 * shared userInfoSubBean, registerUser must fill it before register is called.
 */
package com.galmeto.biz.login

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.example.basebean.bean.LoginModel
import com.example.basebean.bean.UserInfoSubBean
import com.kding.deviceunique.OAIDHelper
import com.quararen.frame.mvvm.ViewModelFactory
import com.quararen.logger.LogUtil
import com.quararen.prouter.PRouter
import com.quararen.toast.ToastUtil
import com.quararen.ut.AppCache
import com.quararen.ut.SpUtil
import com.quararen.ut.helper.RequestCodeCreator
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.galmeto.base.BaseActivity
import com.galmeto.base.RandomUtil
import com.galmeto.base.config.Constant
import com.galmeto.base.constants.SPConstant
import com.galmeto.base.env.EnvironmentConfig
import com.galmeto.base.helper.UserInfoManager
import com.galmeto.base.utils.ChannelUtil
import com.galmeto.base.utils.Utility
import com.galmeto.base.viewmodel.RegisterViewModel
import web.WebSubActivity
import kotlin.math.abs

/**
 * ARouter opens this screen by the route path, and the Autowired field below is filled only when
 * inject runs in setViewData.
 */
@Route(path = "/login/login")
class LoginActivity :
    BaseActivity<RegisterViewModel>(),
    View.OnClickListener {
    // 1: 从账号管理添加账号，由账号登录页关联到当前账号
    @JvmField
    @Autowired(name = "type")
    var type = 0

    /**
     * Shared between registerUser, which fills it, and the registerLiveData observer, which saves
     * it on code 0 or logs in with its userId on code 3.
     */
    var userInfoSubBean = UserInfoSubBean()

    /**
     * Created lazily on its first use in observeLiveData, with the launching intent's extras
     * passed to the factory.
     */
    private val loginViewModel by lazy {
        ViewModelProvider(this, ViewModelFactory(application, intent.extras)).get(LoginViewModel::class.java)
    }

    /**
     * registerUser picks one entry at random as the new profile's address.
     */
    var address =
        listOf(
            "天津市", "辽宁省沈阳市", "吉林省长春市", "黑龙江省哈尔滨市", "上海市", "江苏省南京市", "湖北省武汉市", "广东省广州市",
            "重庆市", "四川省成都市", "陕西省西安市", "河北省石家庄市", "河北省唐山市", "浙江省杭州市", "云南省昆明市", "甘肃省兰州市",
            "浙江省温州市", "浙江省宁波市", "安徽省合肥市", "福建省厦门市", "广东省湛江市", "湖南省湘潭市", "广西柳州市", "黑龙江省大庆市", "居住地未知",
        )

    companion object {
        val CODE_LOGIN_PHONE = RequestCodeCreator.generate()
    }

    override fun requestLayoutId(): Int {
        return R.layout.activity_login_index
    }

    override fun isToolBarEnable(): Boolean {
        return false
    }

    override fun initView(contentView: View) {
        super.initView(contentView)
        // Lets the layout draw behind the status bar while keeping stable insets.
        val option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        // On API 21 and later the status bar becomes transparent over the content; older versions
        // hide it entirely with the fullscreen flag.
        if (Build.VERSION.SDK_INT >= 21) {
            window.decorView.systemUiVisibility = option
            window.statusBarColor = Color.TRANSPARENT
        } else {
            window.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
            )
        }
        // The agreement box starts checked unless UserInfoManager.isAudio() returns true, in which
        // case the user must tick it.
        if (!UserInfoManager.isAudio()) {
            switchAgreeView(true)
        } else {
            switchAgreeView(false)
        }
    }

    fun switchAgreeView(isAgree: Boolean) {
        // Keeps the checkbox and the reminder image in step: checked hides the reminder and
        // unchecked shows it.
        if (findViewById<CheckBox>(R.id.cbAgree).isChecked != isAgree) {
            findViewById<CheckBox>(R.id.cbAgree).isChecked = isAgree
        }
        if (isAgree) {
            findViewById<ImageView>(R.id.ivTipAgree).visibility = View.GONE
        } else {
            findViewById<ImageView>(R.id.ivTipAgree).visibility = View.VISIBLE
        }
    }

    override fun setViewData(savedInstanceState: Bundle?) {
        // Injection must run before any click, because onClick passes the injected type on to
        // LoginByAccountActivity.
        ARouter.getInstance().inject(this)
        arrayOf(
            findViewById<RelativeLayout>(R.id.btnLoginWx),
            findViewById<RelativeLayout>(R.id.btnLoginAccount),
            findViewById<RelativeLayout>(R.id.btnLoginTourist),
            findViewById<TextView>(R.id.tvUserAgreement),
            findViewById<TextView>(R.id.tvUserPrivate),
            findViewById<ImageView>(R.id.ivBack),
        ).forEach {
            it.setOnClickListener(this@LoginActivity)
        }
        // Does the same as switchAgreeView whenever the user toggles the box.
        findViewById<CheckBox>(R.id.cbAgree).setOnCheckedChangeListener { _, check ->
            if (check) {
                findViewById<ImageView>(R.id.ivTipAgree).visibility = View.GONE
            } else {
                findViewById<ImageView>(R.id.ivTipAgree).visibility = View.VISIBLE
            }
        }
    }

    override fun observeLiveData() {
        // 一键登录：本机游客登录直播服务后，再登录本机的用户表账号
        loginViewModel.observerLogin(object : LoginViewModel.LoginResultListener {
            override fun onLoginStart() {
            }

            override fun onLoginSuccess(loginData: LoginModel) {
                // EnvironmentConfig is updated with the login data before registerUser sends the
                // registration.
                EnvironmentConfig.onLogin(loginData)
                registerUser()
            }

            override fun onLoginFailed(e: Throwable) {
                // A failure only closes the loading dialog, so the user stays on this screen with
                // no message.
                hideLoadDialog()
            }
        })
        viewModel.loginLiveData.observe(
            this@LoginActivity,
            Observer {
                hideLoadDialog()
                // A null result counts as failed credentials; both branches close this screen.
                if (it != null) {
                    // The "login" preferences keep the account and password of the user who just
                    // logged in.
                    SpUtil.get("login").saveData("account", it.userId)
                    SpUtil.get("login").saveData("password", it.psword)
                    UserInfoManager.updateUserInfo(it)
                    PRouter.openUrl(this@LoginActivity, "/main/main")
                    finish()
                } else {
                    ToastUtil.show(AppCache.getContext(), "账号或密码错误")
                    finish()
                }
            },
        )
        viewModel.registerLiveData.observe(
            this@LoginActivity,
            Observer {
                // 0 means the registration succeeded, 3 means the account already exists, and any
                // other code is treated as a failure.
                when (it) {
                    0 -> {
                        hideLoadDialog()
                        SpUtil.get("login").saveData("account", userInfoSubBean.userId)
                        SpUtil.get("login").saveData("password", userInfoSubBean.psword)
                        UserInfoManager.updateUserInfo(userInfoSubBean)
                        // finish only schedules the close, so the activity can still serve as the
                        // context for opening the main route.
                        finish()
                        PRouter.openUrl(this@LoginActivity, "/main/main")
                    }
                    3 -> {
                        LogUtil.d("账号已存在，进行无密码登录")
                        // The loading dialog stays up here and is closed by the loginLiveData
                        // observer when loginNoPsd answers.
                        viewModel.loginNoPsd(userInfoSubBean.userId)
                    }
                    else -> {
                        hideLoadDialog()
                        ToastUtil.show(AppCache.getContext(), "注册失败")
                        finish()
                    }
                }
            },
        )
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
    }

    override fun onPause() {
        super.onPause()
        LogUtil.d("login--onPause")
    }

    override fun onResume() {
        super.onResume()
        LogUtil.d("lgoin--onResume")
    }

    fun checkProtocol(): Boolean {
        return findViewById<CheckBox>(R.id.cbAgree).isChecked
    }

    override fun onClick(v: View?) {
        // Each branch compares the clicked view with a fresh findViewById lookup of the same id.
        when (v) {
            findViewById<ImageView>(R.id.ivBack) -> {
                onBackPressed()
            }
            findViewById<RelativeLayout>(R.id.btnLoginWx) -> {
                // The authorization request is only sent from here; this class handles no WeChat
                // response.
                val api = WXAPIFactory.createWXAPI(this, null)
                if (api.isWXAppInstalled) {
                    api.sendReq(SendAuth.Req().apply { scope = "snsapi_userinfo" })
                } else {
                    ToastUtil.show(this, "您还未安装微信客户端")
                }
            }
            findViewById<RelativeLayout>(R.id.btnLoginAccount) -> {
                startActivity(Intent(this, LoginByAccountActivity::class.java).putExtra("type", type))
            }
            findViewById<RelativeLayout>(R.id.btnLoginTourist) -> {
                // Tourist login goes ahead only when the agreement is checked; otherwise the
                // reminder pulses instead.
                checkGetProtocolDialog {
                    showLoadDialog("正在登录...")
                    loginViewModel.touristLogin()
                }
            }
            findViewById<TextView>(R.id.tvUserPrivate) -> {
                WebSubActivity.start(this, "https://www.app-host.example/51private.html", "隐私政策")
            }
            findViewById<TextView>(R.id.tvUserAgreement) -> {
                WebSubActivity.start(this, "https://www.app-host.example/register.html", "用户协议")
            }
            else -> {
            }
        }
    }

    /**
     * Runs call right away if the agreement is checked, and otherwise shows the reminder image and
     * plays the animation on it.
     */
    private fun checkGetProtocolDialog(call: () -> Unit) {
        if (checkProtocol()) {
            call.invoke()
        } else {
            findViewById<ImageView>(R.id.ivTipAgree).visibility = View.VISIBLE
            // Both axes scale 1 to 0.8 and back to 1 together over 500 ms, giving a single pulse.
            val scaleHeadH = ObjectAnimator.ofFloat(findViewById<ImageView>(R.id.ivTipAgree), "scaleY", 1f, 0.8f, 1f)
            val scaleHeadW = ObjectAnimator.ofFloat(findViewById<ImageView>(R.id.ivTipAgree), "scaleX", 1f, 0.8f, 1f)
            val animSet = AnimatorSet()
            animSet.play(scaleHeadW).with(scaleHeadH)
            animSet.duration = 500L
            animSet.start()
        }
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        LogUtil.d("lgoin--onActivityResult $requestCode --- $resultCode")
        // A cancelled result from any started activity closes a loading dialog that might still be
        // showing.
        if (resultCode == Activity.RESULT_CANCELED) {
            hideLoadDialog()
        }
    }

    /**
     * Builds the tourist profile in userInfoSubBean from the device id plus random values, then
     * starts registration, whose result arrives on registerLiveData.
     */
    fun registerUser() {
        // Tourist account id is derived from the stored (or freshly generated) device UUID
        var userUniq =
            SpUtil.get(SPConstant.Config.spName).readString(
                SPConstant.Config.UUID,
                OAIDHelper.getUUID(AppCache.getContext(), getString(R.string.app_name)),
            )
        // The stored UUID, or a new one from OAIDHelper when none is stored, is reduced to the
        // digits of its absolute hash code. For example, a hash of -1234567890 gives "1234567890".
        // A hash of Int.MIN_VALUE stays negative under abs, so it gives "-2147483648", which is
        // trimmed below to "-214748364".
        userUniq = abs(userUniq.hashCode()).toString()
        if (userUniq.length > 10) {
            userUniq = userUniq.substring(0, 10)
        }
        userInfoSubBean.sex = "未知"
        userInfoSubBean.avatar =
            String.format(
                "https://cdn.app-host.example/common_avatar%s.jpg",
                RandomUtil.getNum(1, 107),
            )
        // A "0" is appended to the trimmed digits, so "1234567890" becomes the userId
        // "12345678900". The same device always produces the same id, which is why registration
        // can return 3 and fall back to loginNoPsd.
        userInfoSubBean.userId = "${userUniq}0"
        // Each descriptive field is taken from a Constant list at an index from RandomUtil.getNum,
        // so the profile differs on every registration even though the id stays the same.
        userInfoSubBean.myTag = Constant.tagLists[RandomUtil.getNum(0, Constant.tagLists.size)]
        userInfoSubBean.mailbox = ""
        userInfoSubBean.psword = "123456231"
        userInfoSubBean.timeCount = "几天"
        userInfoSubBean.userType = 0
        userInfoSubBean.currState = Constant.stateLists[RandomUtil.getNum(0, Constant.stateLists.size)]
        userInfoSubBean.registerTime = Utility.getStrTime(System.currentTimeMillis().toString())
        userInfoSubBean.birthday = RandomUtil.getBir()
        userInfoSubBean.height = Constant.heightList[RandomUtil.getNum(0, Constant.heightList.size)]
        userInfoSubBean.weight = Constant.weightList[RandomUtil.getNum(0, Constant.weightList.size)]
        userInfoSubBean.address = address[RandomUtil.getNum(0, address.size)]
        userInfoSubBean.levelSub = 0
        userInfoSubBean.channal = ChannelUtil.getChannel(this)
        userInfoSubBean.preference = Constant.interestLists[RandomUtil.getNum(0, Constant.interestLists.size)]
        userInfoSubBean.lookFor = Constant.lookForLists[RandomUtil.getNum(0, Constant.lookForLists.size)]
        // The nickname and about-me fields use the one-argument form of getNum, which takes only
        // the list size.
        userInfoSubBean.nickName = Constant.nickNameList[RandomUtil.getNum(Constant.nickNameList.size)]
        userInfoSubBean.sign = "有趣的个性签名会吸引更多志同道合的朋友哟~"
        userInfoSubBean.aboutMe = Constant.aboutList[RandomUtil.getNum(Constant.aboutList.size)]
        // The hot value is a random number in the range 100 to 8257, stored as a string.
        userInfoSubBean.hotValue = RandomUtil.getNum(100, 8257).toString()
        userInfoSubBean.isInMeet = 1
        // Sends the filled profile; the registerLiveData observer in observeLiveData reads this
        // same object afterwards.
        viewModel.register(userInfoSubBean)
    }

    override fun onBackPressed() {
        LogUtil.d("onBackPressed")
        super.onBackPressed()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Tears down ProtocolTipDialog when this screen is destroyed.
        ProtocolTipDialog.destroy()
    }
}
