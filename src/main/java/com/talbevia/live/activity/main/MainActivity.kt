package com.talbevia.live.activity.main

import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.viewpager.widget.ViewPager
import com.alibaba.android.arouter.facade.annotation.Route
import com.galmeto.base.BaseActivity
import com.galmeto.base.CommonPagerAdapter
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.talbevia.live.R
import com.talbevia.live.activity.main.makefriend.MakeFriendNewFragment
import com.talbevia.live.activity.main.meet.MeetFragmentSub
import com.talbevia.live.activity.main.message.MessageFragmentSub
import com.talbevia.live.activity.main.mine.MineFragment
import com.talbevia.live.activity.main.social.SocialFragment
import com.talbevia.live.utils.BnvVpMediator

/**
 * 主页：遇见、交友、动态、消息、我的
 */
@Route(path = "/main/main")
class MainActivity : BaseActivity<MainViewModel>() {

    override fun requestLayoutId(): Int = R.layout.activity_main

    override fun isToolBarEnable(): Boolean = false

    override fun setViewData(savedInstanceState: Bundle?) {
        val fragments = listOf(
            MeetFragmentSub(), MakeFriendNewFragment(), SocialFragment(), MessageFragmentSub(), MineFragment()
        )
        val viewPager = findViewById<ViewPager>(R.id.vpMain)
        viewPager.offscreenPageLimit = fragments.size
        viewPager.adapter = CommonPagerAdapter(fragments, supportFragmentManager)
        BnvVpMediator(findViewById(R.id.bnvMain), viewPager).attach()
    }

    override fun observeLiveData() {
        viewModel.unreadCountLiveData.observe(this, Observer { count ->
            val badge = findViewById<BottomNavigationView>(R.id.bnvMain).getOrCreateBadge(R.id.tabMessage)
            badge.number = count
            badge.isVisible = count > 0
        })
    }
}
