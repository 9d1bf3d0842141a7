/*
 * Hosts the five main tabs in a ViewPager tied to the bottom navigation bar, and starts the work
 * that follows login. setViewData opens the youth-mode page when that mode is on, builds the
 * pages, starts IM and fires the view model's requests. It then chooses between the youth-mode
 * dialog and the sign-in list. observeLiveData turns each result into UI: the unread count into a
 * badge on the message tab, the sign list and active model into dialogs, and two switches into
 * static flags in ConstantCacha.
 */
package com.talbevia.live.activity.main

import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.viewpager.widget.ViewPager
import com.alibaba.android.arouter.facade.annotation.Route
import com.example.basebean.ConstantCacha
import com.galmeto.base.BaseActivity
import com.galmeto.base.CommonPagerAdapter
import com.galmeto.base.helper.UserInfoManager
import com.galmeto.im.IMManager
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.quararen.prouter.PRouter
import com.talbevia.live.R
import com.talbevia.live.activity.main.makefriend.MakeFriendNewFragment
import com.talbevia.live.activity.main.meet.MeetFragmentSub
import com.talbevia.live.activity.main.message.MessageFragmentSub
import com.talbevia.live.activity.main.mine.MineFragment
import com.talbevia.live.activity.main.social.SocialFragment
import com.talbevia.live.dialog.ActiveDialog
import com.talbevia.live.dialog.SignDialog
import com.talbevia.live.dialog.WXNewAccountGiftDialog
import com.talbevia.live.dialog.YouthModeDialog
import com.talbevia.live.utils.BnvVpMediator
import com.talbevia.live.utils.TodayUtils

/**
 * 主页：遇见、交友、动态、消息、我的
 */
@Route(path = "/main/main")
class MainActivity : BaseActivity<MainViewModel>() {

    override fun requestLayoutId(): Int = R.layout.activity_main

    override fun isToolBarEnable(): Boolean = false

    override fun setViewData(savedInstanceState: Bundle?) {
        // 青少年模式开启时只能进入青少年模式页
        if (UserInfoManager.getLoginModel()?.isOpenAdolescent == true) {
            // The youth-mode page is opened on top, but this method goes on to set up the tabs and
            // requests as usual.
            PRouter.openUrl(this, "/Youth/YouthModeActivity")
        }
        val fragments = listOf(
            MeetFragmentSub(), MakeFriendNewFragment(), SocialFragment(), MessageFragmentSub(), MineFragment()
        )
        val viewPager = findViewById<ViewPager>(R.id.vpMain)
        // The offscreen limit equals the number of fragments, so all five pages stay alive and
        // none is torn down when switching tabs.
        viewPager.offscreenPageLimit = fragments.size
        viewPager.adapter = CommonPagerAdapter(fragments, supportFragmentManager)
        BnvVpMediator(findViewById(R.id.bnvMain), viewPager).attach()

        // 登录后启动 IM
        IMManager.getInstance().init(applicationContext)

        // Their return values are not used; the screen reacts to the view model only through the
        // LiveData observed in observeLiveData.
        viewModel.getSwitchs()
        viewModel.getShowMessageSwitchs()
        viewModel.firstRechargeGuide()
        viewModel.isRecharge()
        viewModel.getActiveModel()
        // 新注册账号首次登录领取新人礼包
        if (UserInfoManager.getLoginModel()?.isNewX == true) {
            // Shown whenever the login model marks the account as new, independent of the dialogs
            // below.
            WXNewAccountGiftDialog().show(supportFragmentManager)
        }
        // 每天第一次进入大厅提示青少年模式，关闭后再查签到
        TodayUtils.isTodayMain()
        // The flag is read only after TodayUtils.isTodayMain has run just above.
        if (!ConstantCacha.isTodayMain) {
            YouthModeDialog.get().apply {
                clickDismiss = object : YouthModeDialog.ClickDismiss {
                    override fun Click() {
                        // Either branch calls signList exactly once. Here it waits for the
                        // youth-mode dialog's dismiss callback, so the sign dialog from
                        // signListLiveData comes after that dialog.
                        viewModel.signList()
                    }
                }
            }.show(supportFragmentManager)
        } else {
            // Without the youth-mode dialog, the sign list is requested at once.
            viewModel.signList()
        }
    }

    override fun observeLiveData() {
        viewModel.unreadCountLiveData.observe(this, Observer { count ->
            val badge = findViewById<BottomNavigationView>(R.id.bnvMain).getOrCreateBadge(R.id.tabMessage)
            // getOrCreateBadge returns the same badge for the tab each time. A count of 0 hides it
            // rather than removing it, and a later positive count shows it again.
            badge.number = count
            badge.isVisible = count > 0
        })
        viewModel.signListLiveData.observe(this, Observer {
            // Each value posted to signListLiveData shows a new sign dialog built from it.
            SignDialog.newInstance(it).show(supportFragmentManager)
        })
        // These two observers only copy the switch values into static fields of ConstantCacha,
        // which live for the process rather than for this activity.
        viewModel.xiaobaoSwitchLiveData.observe(this, Observer { ConstantCacha.isXBCharge = it.isSwitchs })
        viewModel.isRechargeLiveData.observe(this, Observer { ConstantCacha.isReCharge = it.isRecharge })
        viewModel.activeModelLiveData.observe(this, Observer {
            ActiveDialog.newInstance(it).show(supportFragmentManager)
        })
    }
}
