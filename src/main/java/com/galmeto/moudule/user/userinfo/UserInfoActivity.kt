/*
 * Shows a user's profile screen reached through its router path, filling the avatar, nickname, id,
 * sex and age. When type is 0 it shows the logged-in user's cached sub-info and hides the message
 * row. Otherwise it asks the view model to load the user named by uid, lets the message row open a
 * private chat, and fills the views when userInfoLiveData emits.
 */
package com.galmeto.moudule.user.userinfo

import android.os.Bundle
import android.text.ClipboardManager
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.example.basebean.bean.UserInfoSubBean
import com.example.basebean.bean.im.IMConversationType
import com.gyf.barlibrary.ImmersionBar
import com.quararen.imageloader.ImageLoader
import com.quararen.prouter.PRouter
import com.quararen.toast.ToastUtil
import com.galmeto.base.BaseActivity
import com.galmeto.base.CommonViewModel
import com.galmeto.base.helper.UserInfoManager
import com.galmeto.base.utils.Utility
import com.galmeto.moudule.user.R
import kotlinx.android.synthetic.main.activity_user_info_2.*

@Route(path = "/userCenter/userHome")
class UserInfoActivity :BaseActivity<CommonViewModel>(){


    // Stays -1 when the route carries no "type" extra; only 0 is handled as a special case, and
    // every other value takes the remote-load path.
    @JvmField
    @Autowired(name = "type")
    var type = -1
    @JvmField
    @Autowired(name = "uid")
    var uid = ""

    override fun requestLayoutId(): Int {
        return R.layout.activity_user_info_2
    }


    override fun initView(contentView: View) {
        // Injection runs before super.initView, so type and uid already hold the route extras when
        // the base setup continues.
        ARouter.getInstance().inject(this);
        super.initView(contentView)
        initTop()
    }

    private fun initTop() {
        ImmersionBar.with(this)
            .statusBarDarkFont(false)
            .keyboardEnable(false)
            .fitsSystemWindows(false)
            .init()

    }


    override fun onResume() {
        super.onResume()


    }

    override fun setViewData(savedInstanceState: Bundle?) {
        ivBack.setOnClickListener { finish() }
        // Copies whatever text tvId is showing at the moment of the click, then shows a toast.
        ivCopyId.setOnClickListener {
            val tvId = findViewById<TextView>(R.id.tvId)
            val id = tvId.text.toString()
            val clip = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
            clip.text =  id
            ToastUtil.show(this,"已复制到剪贴板")
        }
        if (type == 0) {
            initUser(UserInfoManager.getSubUserInfo())
            llMsg.visibility = View.GONE
        }else{
            llMsg.visibility = View.VISIBLE
            // Opens a one-to-one conversation whose peer is this page's uid.
            llMsg.setOnClickListener {
                val postcard = ARouter.getInstance()
                    .build("/message/private_chat")
                    .withSerializable("conv_type", IMConversationType.C2C)
                    .withString("conv_peer", uid.toString())

                PRouter.openUrl(this,postcard)
            }
            viewModel.getUserInfo(uid)

        }
    }

    // Used by both paths; the parameter is nullable, but the avatar line asserts that it is
    // non-null.
    private fun initUser(userInfoSubBean: UserInfoSubBean?) {
        ImageLoader.with(this)
            .url(userInfoSubBean!!.avatar)
            .into(ivBgAvatar)
        tvNickName.setText(userInfoSubBean.nickName)
        tvId.setText(userInfoSubBean.userId)
        tvSex.setText(userInfoSubBean.sex)
        // Age is found by formatting the birthday, turning it into a long, passing it to
        // Utility.getAge, and truncating the result to an int for display.
        tvAge.setText(Utility.getAge(Utility.formatTime(userInfoSubBean.birthday).toLong()).toInt().toString())
    }

    override fun observeLiveData() {
        viewModel.userInfoLiveData.observe(this, Observer {
            initUser(it)
        })
    }
    override fun isToolBarEnable(): Boolean = false

}
