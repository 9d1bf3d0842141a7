/*
 * Shows a user's fans ranking as three swipeable pages (daily, week, month), with a tab strip
 * bound to the same ViewPager, and keeps one shared label showing the total for the visible page.
 * initView injects the route arguments and builds the tabs. setViewData creates one
 * FansRankDetailFragment per period and wires the page and hide-rank listeners. titles is assigned
 * in initView and read by the tab adapter and the pager adapter, so initView has to run before
 * setViewData. Fragments push totals back through onRefreshEachPageTotal, which caches them per
 * period; page changes redisplay the cached value.
 */
package com.galmeto.moudule.user.fansrank

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.viewpager.widget.ViewPager

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.quararen.frame.mvvm.architecture.ReposityManager
import com.quararen.renovace2.RenovaceException
import com.quararen.toast.ToastUtil
import com.quararen.ut.AppCache
import com.quararen.ut.ScreenUtil
import com.quararen.ut.ViewUtil
import com.galmeto.base.CommonPagerAdapter
import com.galmeto.base.SimpleBaseActivity
import com.galmeto.base.helper.UserInfoManager
import com.galmeto.base.service.live.LiveReposity
import com.galmeto.base.widget.HideRankView
import com.galmeto.base.widget.ScaleTransitionPagerTitleView
import com.galmeto.moudule.user.R

import io.reactivex.functions.Consumer

import kotlinx.android.synthetic.main.activity_my_fans_rank.*

import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.TriangularPagerIndicator

@Route(path = "/userCenter/MyFansRankActivity")
class MyFansRankActivity : SimpleBaseActivity(
), HideRankView.HideRankChange{

    /**
     * The ranked user's id; the default is the current user's id, and ARouter injection may
     * replace it.
     */
    @Autowired
    @JvmField
     var uid: String? = UserInfoManager.userId.toString()

    /**
     * Room type passed unchanged to every page fragment.
     */
    @Autowired
    @JvmField
    var room_type: String = "1"

    private lateinit var titles: List<String>

    /**
     * Filled in tab order, so an index here equals the ViewPager position and the tab index.
     */
    val fragmentList = ArrayList<FansRankDetailFragment>()


    override fun initView(contentView: View?) {
        super.initView(contentView)
        ARouter.getInstance().inject(this)


        // An injected empty value is reset to the current user, so the later uid!! calls in
        // setViewData cannot fail.
        if (TextUtils.isEmpty(uid)) {
            uid = UserInfoManager.userId.toString()
        }
        findViewById<ImageView>(R.id.ivBack).setOnClickListener {
            onBackPressed()
        }


        titles = listOf(getString(R.string.str_rank_today), getString(R.string.str_rank_week), getString(R.string.str_rank_monthlyList))

        val commonNavigator = CommonNavigator(this)
        commonNavigator.scrollPivotX = 0.7f
        commonNavigator.adapter = commonNavigatorAdapter

        findViewById<MagicIndicator>(R.id.miHomeTabs).navigator = commonNavigator
        ViewPagerHelper.bind(findViewById<MagicIndicator>(R.id.miHomeTabs), findViewById<ViewPager>(R.id.vpFansRank))

    }



    /**
     * Its count and labels come from titles, so it must not be queried before initView assigns
     * titles.
     */
    private val commonNavigatorAdapter = object : CommonNavigatorAdapter() {
        override fun getCount(): Int {
            return titles.size
        }

        override fun getTitleView(context: Context, index: Int): IPagerTitleView? {
            val simplePagerTitleView = ScaleTransitionPagerTitleView(context).apply {
                val dp = ViewUtil.dip2px(4F)

                // Splits the screen width evenly across the three tabs; on a 1080px-wide screen
                // each tab is 360px.
                width = ScreenUtil.getScreenWidth() / 3
                text = titles[index]
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20F)
                setPadding(dp, 0, dp, 0)

                normalColor = Color.parseColor("#FFD2D2")
                selectedColor = Color.parseColor("#FFFFFF")
                setOnClickListener {
                    // Selecting the page by click also moves the indicator, through the
                    // ViewPagerHelper binding made in initView.
                    this@MyFansRankActivity.findViewById<ViewPager>(R.id.vpFansRank).currentItem = index
                }
            }
            return simplePagerTitleView
        }

        override fun getIndicator(context: Context): IPagerIndicator? {
            val indicator = TriangularPagerIndicator(context)
            indicator.setLineColor(Color.parseColor("#ffffff"))
            return indicator
        }
    }

    override fun setViewData(savedInstanceState: Bundle?) {
        // The period strings "daily", "week" and "month" must match the cases in
        // onRefreshEachPageTotal, or that page's total is never shown.
        val dailyFragment = FansRankDetailFragment.newInstance(uid!!, "daily",room_type)
        val weeklyFragment = FansRankDetailFragment.newInstance(uid!!, "week",room_type)
        val monthlyFragment = FansRankDetailFragment.newInstance(uid!!, "month",room_type)
        fragmentList.add(dailyFragment)
        fragmentList.add(weeklyFragment)
        fragmentList.add(monthlyFragment)
        val commonPagerAdapter = CommonPagerAdapter(fragmentList, supportFM, titles)
        findViewById<ViewPager>(R.id.vpFansRank).apply {
            // A limit of 3 keeps every page's fragment alive, so each can load and report its
            // total before the user opens it.
            offscreenPageLimit = fragmentList.size
            adapter = commonPagerAdapter
            currentItem = 0
        }

        findViewById<HideRankView>(R.id.hideRankView).setHideRankChange(this)

        findViewById<ViewPager>(R.id.vpFansRank).addOnPageChangeListener(object :ViewPager.OnPageChangeListener{
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {

                // Shows the cached total for the new page; until that page has reported, the cache
                // is "", so the label shows only the prefix string.
                when(position){
                    0->{
                        findViewById<TextView>(R.id.tvTotalZhenzhuNum)?.apply {
                            text = getString(R.string.total_shell) + dailyToal
                        }
                    }
                    1->{
                        findViewById<TextView>(R.id.tvTotalZhenzhuNum)?.also {
                            it.text = getString(R.string.total_shell) + weekToal
                        }
                    }
                    2->{
                        findViewById<TextView>(R.id.tvTotalZhenzhuNum)?.also {
                            it.text = getString(R.string.total_shell) + monthToal
                        }
                    }
                }
            }

        })
    }

    /**
     * Refuses with a toast and returns false when the current user's vip level is missing, empty
     * or "0". Otherwise it starts a hide or unhide request and returns true at once, before the
     * request finishes or fails.
     */
    override fun hideRankChange(isHideRank: Boolean): Boolean {


        val level = UserInfoManager.getUserInfo()?.vip?.level
        if(TextUtils.isEmpty(level) || level == "0"){
            ToastUtil.show(this,"成为贵族可隐藏排名")
            return false
        }
        if(isHideRank){

            //隐藏
            val reposity =
                ReposityManager.get().getRepo(
                    LiveReposity::class.java
                )
            // Hides the current user's entry in the "fansRank" ranking of uid; on success only the
            // visible page is reloaded, and the other pages keep their old data.
            reposity.setHideRank(
                UserInfoManager.userId,
                "fansRank",
                uid.toString()
            )
                .subscribe(Consumer<Any> {
                    findViewById<ViewPager>(R.id.vpFansRank).run {
                        fragmentList[currentItem].refresh()
                    }
                }, Consumer<Throwable> {
                    // Only RenovaceException messages are shown; any other error is dropped with
                    // no feedback.
                    if (it is RenovaceException) {
                        ToastUtil.show(AppCache.getContext(), it.message)
                    }
                })

        }else{
            //取消隐藏
            val reposity =
                ReposityManager.get().getRepo(
                    LiveReposity::class.java
                )
            // Same request shape as the hide branch, with the same success refresh and error
            // handling.
            reposity.cancelHideRank(
                UserInfoManager.userId,
                "fansRank",
                uid.toString()
            )
                .subscribe(Consumer<Any> {
                    findViewById<ViewPager>(R.id.vpFansRank).run {
                        fragmentList[currentItem].refresh()
                    }
                }, Consumer<Throwable> {
                    if (it is RenovaceException) {
                        ToastUtil.show(AppCache.getContext(), it.message)
                    }
                })
        }
        return true
    }


    override fun requestLayoutId(): Int {
        return R.layout.activity_my_fans_rank
    }

    override fun isToolBarEnable(): Boolean {
        return false
    }







    /**
     * Latest reported total for each period, read when the user switches pages; all three start
     * empty.
     */
    private var dailyToal = ""
    private var weekToal = ""
    private var monthToal = ""

    /**
     * Called with a period type and its total. The value is always cached, but the label changes
     * only if that period's page is current, so a late report from a hidden page cannot overwrite
     * the visible total. A type other than the three handled here is ignored.
     */
    fun onRefreshEachPageTotal(type :String,totalValue:String){


        when(type){
            "daily"->{
                dailyToal = totalValue
                // Page 0 is the daily fragment, matching the order in which fragmentList was
                // filled.
                if(vpFansRank.currentItem ==0 ){
                    findViewById<TextView>(R.id.tvTotalZhenzhuNum)?.apply {
                        text = getString(R.string.total_shell) + totalValue
                    }
                }
            }
            "week"->{
                weekToal = totalValue
                if(vpFansRank.currentItem ==1 ){
                    findViewById<TextView>(R.id.tvTotalZhenzhuNum)?.also {
                        it.text = getString(R.string.total_shell) + totalValue
                    }
                }
            }
            "month"->{
                monthToal = totalValue
                if(vpFansRank.currentItem ==2 ){
                    findViewById<TextView>(R.id.tvTotalZhenzhuNum)?.apply {
                        text = getString(R.string.total_shell) + totalValue
                    }
                }
            }
        }
    }
}
