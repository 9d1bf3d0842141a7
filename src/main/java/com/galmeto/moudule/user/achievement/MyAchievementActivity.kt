/*
 * Shows the signed-in user's achievement screen: a ViewPager of seven fragments (two entry-effect
 * pages, then five medal pages) kept in step with a RadioGroup of tabs. setViewData builds the
 * fragments, wires the two entry-effect fragments to each other, attaches the adapter and asks the
 * view model to load data. observeLiveData then pushes each loaded AchievementModel into every
 * fragment and writes an earned-medal summary. The avatar and its medal overlay come from
 * UserInfoManager.userInfo and are redrawn when an EventBus "refresh" message arrives. The
 * lateinit fragments must be created in setViewData before the first LiveData emission is
 * delivered, or reading them throws UninitializedPropertyAccessException.
 */
package com.galmeto.moudule.user.achievement

import android.graphics.Color
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.viewpager.widget.ViewPager
import com.alibaba.android.arouter.facade.annotation.Route
import com.quararen.imageloader.ImageLoader
import com.quararen.logger.LogUtil
import com.galmeto.base.BaseActivity
import com.galmeto.base.CommonPagerAdapter
import com.example.basebean.bean.AchievementModel
import com.galmeto.base.bean.event.MessageEvent
import com.galmeto.base.helper.UserInfoManager
import com.galmeto.moudule.user.R
import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import kotlinx.android.synthetic.main.activity_my_achievement.*
import kotlin.properties.Delegates
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Route(path = "/userCenter/myAchievement")
class MyAchievementActivity : BaseActivity<MyAchievementViewModel>() {

    /**
     * Medal pages at pager positions 2 to 6; each gets the same model with its own category
     * string, "0" to "4".
     */
    internal lateinit var achievementFragment1: AchievementFragment
    internal lateinit var achievementFragment2: AchievementFragment
    internal lateinit var achievementFragment3: AchievementFragment
    internal lateinit var achievementFragment4: AchievementFragment

    internal lateinit var achievementFragment5: AchievementFragment
    /**
     * Entry-effect page at pager position 0, fed the activity effect lists with TYPE_ACTIVITY.
     */
    internal lateinit var activityEnterFragment: AchievementEnterFragment
    /**
     * Entry-effect page at pager position 1, fed the vip effect lists with TYPE_NOBLE.
     */
    internal lateinit var nobleEnterFragment: AchievementEnterFragment
    private var titles: List<String>? = null
    /**
     * Insertion order here is the pager order that the tab handler and onPageSelected both
     * hard-code as indexes 0 to 6.
     */
    private val mFragments = ArrayList<Fragment>()
    /**
     * Medal items from each emission are appended here, and the earned count is taken over
     * everything held in this list.
     */
    internal val mdata = ArrayList<AchievementModel.MedalsItemsBean.ItemsBean>()

    /**
     * 正在生效的用户id
     */
    @Suppress("UNUSED")
    var mEffectOneUserId: Int by Delegates.observable(0) { _, _, _ -> }

    /**
     * Each non-null model is sent to all seven fragments, then the summary text is rebuilt; null
     * emissions are ignored.
     */
    override fun observeLiveData() {

        viewModel.let {
            it.achievementLiveData.observe(this, Observer {

                it?.let {

                    achievementFragment1.setData(it, "0")
                    achievementFragment2.setData(it, "1")
                    achievementFragment3.setData(it, "2")
                    achievementFragment4.setData(it, "3")
                    achievementFragment5.setData(it, "4")
                    // Both entry fragments get the same switch_fans_effects value but separate
                    // effect and in-use lists.
                    activityEnterFragment.setData(it.entryEffectList.activ_effects, it.entryEffectList.onuse_activ_effects, it.entryEffectList.switch_fans_effects, TYPE_ACTIVITY)
                    nobleEnterFragment.setData(it.entryEffectList.vip_effects, it.entryEffectList.onuse_effects_vip_effects, it.entryEffectList.switch_fans_effects, TYPE_NOBLE)

                    mdata.addAll(it.medalsItems.items)
                    // Counts items whose process is exactly "1"; for processes "1", "0", "1" the
                    // emitted string is "2". Subscribing on the main thread runs this count there.
                    Observable.create(ObservableOnSubscribe<String> { e ->
                        var earnedCount = 0
                        for (item in mdata) {
                            if (item.process == "1") {
                                earnedCount++
                            }
                        }
                        e.onNext(earnedCount.toString())
                    }).subscribeOn(AndroidSchedulers.mainThread())
                            .subscribe(Consumer<String> { s ->
                                val strHead = "获得成就个数 "
                                val strCount = s
                                val strTail =
                                    "<font color='#9A9690'>" + "/" + 50 + "</font>"

                                // For a count of 2 this renders "获得成就个数 2/50" with "/50" in grey;
                                // the 50 is fixed and does not come from mdata.
                                tvNumber.text = Html.fromHtml(strHead + strCount + strTail)
                            }, Consumer<Throwable> {

                            })
                }

            })
        }
    }

    override fun requestLayoutId(): Int {
        return R.layout.activity_my_achievement
    }

    /**
     * Builds and wires the pages, starts the data load and binds the avatar views.
     */
    override fun setViewData(savedInstanceState: Bundle?) {
        title = "我的成就"
        setTitleTextColor(Color.parseColor("#FFFFFF"))
        toolbar.setBackgroundColor(Color.BLACK)
        toolbar.setNavigationIcon(R.drawable.pub_btn_back_w)
        activityEnterFragment = AchievementEnterFragment()
        // Each entry fragment calls into the other, so a wear reset or fan-switch change in one is
        // mirrored in the other; both must exist before either callback can fire.
        activityEnterFragment.resetOtherWear = {
            nobleEnterFragment.resetWearData()
        }
        activityEnterFragment.syncSwitchFanCall = {
            nobleEnterFragment.checkSwitchFans(it)
        }

        nobleEnterFragment = AchievementEnterFragment()
        nobleEnterFragment.resetOtherWear = {
            activityEnterFragment.resetWearData()
        }
        nobleEnterFragment.syncSwitchFanCall = {
            activityEnterFragment.checkSwitchFans(it)
        }
        achievementFragment1 = AchievementFragment()
        achievementFragment2 = AchievementFragment()
        achievementFragment3 = AchievementFragment()
        achievementFragment4 = AchievementFragment()
        achievementFragment5 = AchievementFragment()

        mFragments.add(activityEnterFragment)
        mFragments.add(nobleEnterFragment)
        mFragments.add(achievementFragment1)
        mFragments.add(achievementFragment2)
        mFragments.add(achievementFragment3)
        mFragments.add(achievementFragment4)
        mFragments.add(achievementFragment5)

        val adapter = CommonPagerAdapter(mFragments, supportFM)
        // A limit of 7 keeps every page alive off screen, so setData reaches fragments the user
        // has not opened yet.
        this.vpAchievement.offscreenPageLimit = mFragments.size
        this.vpAchievement.adapter = adapter
        this.vpAchievement.currentItem = 0
        viewModel.getAchievement()
        // Checking the first tab matches currentItem 0 set just above.
        this.rbActivityEnter.isChecked = true


        // Maps each tab to its page index; these indexes must follow the order in which mFragments
        // was filled.
        this.rgTab.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {

                R.id.rbActivityEnter -> {
                    this.vpAchievement.currentItem = 0
                }
                R.id.rbNobleEnter -> {
                    this.vpAchievement.currentItem = 1
                }
                R.id.rbVip -> {
                    this.vpAchievement.currentItem = 2
                }
                R.id.rbUser -> {
                    this.vpAchievement.currentItem = 3
                }
                R.id.rbLiver -> {
                    this.vpAchievement.currentItem = 4
                }
                R.id.rbActivity -> {
                    this.vpAchievement.currentItem = 5
                }
                R.id.rbSpecial -> {
                    this.vpAchievement.currentItem = 6
                }
            }
        }

        // userInfo is asserted non-null with !!, so a missing user makes this throw.
        ImageLoader.with(this)
            .url(UserInfoManager.userInfo!!.avatar)
            .placeHolder(R.drawable.default_circle_small)
            .error(R.drawable.default_circle_small)
            .into(ivUserAvatar)
        var medals = UserInfoManager.userInfo!!.medals
        val img = medals.img

        // An empty or null medal image hides the overlay; otherwise it is loaded from the network
        // and set to autoplay.
        if (TextUtils.isEmpty(img)) {
            ivAvatarMask.visibility = View.GONE

        } else {
            ivAvatarMask.visibility = View.VISIBLE
            ivAvatarMask.loadNet(img)
            ivAvatarMask.setAutoPlay(true)
        }

        // Registered here and unregistered in onDestroy, so refresh only receives events while the
        // activity exists.
        registerEventBus(this)

        this.vpAchievement.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageScrollStateChanged(state: Int) {

            }

            // Checks the matching tab only when it is not already checked, so a swipe updates the
            // tabs without re-checking the current one.
            override fun onPageSelected(position: Int) {
                when (position) {
                    0 -> {
                        if (rgTab.checkedRadioButtonId != R.id.rbActivityEnter) {
                            rgTab.check(R.id.rbActivityEnter)
                        }
                    }
                    1 -> {
                        if (rgTab.checkedRadioButtonId != R.id.rbNobleEnter) {
                            rgTab.check(R.id.rbNobleEnter)
                        }
                    }
                    2 -> {
                        if (rgTab.checkedRadioButtonId != R.id.rbVip) {
                            rgTab.check(R.id.rbVip)
                        }
                    }
                    3 -> {
                        if (rgTab.checkedRadioButtonId != R.id.rbUser) {
                            rgTab.check(R.id.rbUser)
                        }
                    }
                    4 -> {
                        if (rgTab.checkedRadioButtonId != R.id.rbLiver) {
                            rgTab.check(R.id.rbLiver)
                        }
                    }
                    5 -> {
                        if (rgTab.checkedRadioButtonId != R.id.rbActivity) {
                            rgTab.check(R.id.rbActivity)
                        }
                    }
                    6 -> {
                        if (rgTab.checkedRadioButtonId != R.id.rbSpecial) {
                            rgTab.check(R.id.rbSpecial)
                        }
                    }
                }

            }

        })
    }

    override fun onDestroy() {
        // Unregistering before super.onDestroy stops further events from reaching this activity's
        // views.
        unregisterEventBus(this)
        super.onDestroy()
    }

    /**
     * Runs on the main thread because it touches views; only messages equal to "refresh" re-read
     * the user's medal image and repeat the overlay logic from setViewData.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refresh(messageEvent: MessageEvent) {
        if (messageEvent.message.equals("refresh")) {
            LogUtil.d("refresh")
            var medals = UserInfoManager.userInfo!!.medals
            val img = medals.img

            if (TextUtils.isEmpty(img)) {
                ivAvatarMask.visibility = View.GONE

            } else {
                ivAvatarMask.visibility = View.VISIBLE
                ivAvatarMask.loadNet(img)
                ivAvatarMask.setAutoPlay(true)
            }
        }
    }

    companion object {

        /**
         * Passed to AchievementEnterFragment.setData to tell the activity page (0) from the noble
         * page (1).
         */
        const val TYPE_ACTIVITY = 0
        const val TYPE_NOBLE = 1
    }

}
