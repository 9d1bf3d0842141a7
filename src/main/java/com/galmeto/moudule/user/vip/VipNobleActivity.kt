/*
 * ARouter-launched screen with two tabs, 会员 and 贵族, each hosting a WebFragment in a ViewPager. In
 * setViewData, route extras are injected first, then used to build each page's URL query and
 * tracking type. A CommonNavigator tab strip is bound to the pager. The VIP page hands "qymember"
 * links to a separate WebActivity. Each resume asks the view model to refetch VIP honor data.
 */
package com.galmeto.moudule.user.vip

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.util.TypedValue
import android.webkit.WebView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.galmeto.base.BaseActivity
import com.galmeto.base.CommonPagerAdapter
import com.example.basebean.bean.WebTransportModel
import com.galmeto.base.env.WebUrlConfig
import com.galmeto.base.service.provide.GiftModelProvide
import com.galmeto.moudule.user.R
import kotlinx.android.synthetic.main.activity_vip_noble.*
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView
import web.WebActivity
import web.WebFragment

@Route(path = "/userCenter/VipNobleActivity")
class VipNobleActivity : BaseActivity<VipNobleViewModel>() {
    /**
     * Order must match the fragments list: index 0 is the VIP page, index 1 the noble page.
     */
    private val titles = listOf("会员", "贵族")

    @JvmField
    @Autowired
    var bury_Type = 0

    @JvmField
    @Autowired
    var bury_member_pay = 0

    @JvmField
    @Autowired
    var bury_noble_pay = 0

    @JvmField
    @Autowired
    var pageVipLevel: Int? = 0

    @JvmField
    @Autowired
    var aUid = "0"

    @JvmField
    @Autowired
    var type: Int? = 0

    @JvmField
    @Autowired
    var order_num: Int? = 0

    override fun requestLayoutId(): Int = R.layout.activity_vip_noble

    override fun isToolBarEnable(): Boolean = false

    /**
     * Nothing here observes the view model's LiveData.
     */
    override fun observeLiveData() {}

    override fun setViewData(savedInstanceState: Bundle?) {
        // Must run before any read of the route fields below, otherwise every URL is built from
        // the defaults.
        ARouter.getInstance().inject(this)
        GiftModelProvide.reset()

        val fragments = mutableListOf<WebFragment>()

        val commonNobleFragment = WebFragment()

        val commonVipFragment = WebFragment()

        // Added first so the VIP page is pager index 0, matching titles[0].
        fragments.add(commonVipFragment)

        fragments.add(commonNobleFragment)

        val vpAdapter = CommonPagerAdapter(fragments, supportFM)

        vpVipNoble.adapter = vpAdapter

        val commonNavigator = CommonNavigator(this)

        commonNavigator.adapter = MyCommonNavigatorAdapter()

        // Adjust mode spreads the tabs evenly across the strip's width.
        commonNavigator.isAdjustMode= true

        tabVipNoble.navigator = commonNavigator

        // Keeps the tab strip's selection in step with pager swipes.
        ViewPagerHelper.bind(tabVipNoble, vpVipNoble)

        viewModel.updateQyWeiXin()

        val nobleModel = WebTransportModel()

        // The trailing "?" lets the type parameter below start the query string.
        nobleModel.url = WebUrlConfig.NOBLE_MEMBER + "?"

        nobleModel.auid = aUid

        // a non-zero bury_Type overrides the per-page bury values
        if (bury_Type==0) {
            nobleModel.burType = bury_noble_pay
        } else {
            nobleModel.burType = bury_Type
        }

        val vipModel = WebTransportModel()

        vipModel.url = WebUrlConfig.VIP_MEMBER + "?"

        vipModel.auid = aUid

        if (bury_Type==0) {
            vipModel.burType = bury_member_pay
        } else {
            vipModel.burType = bury_Type
        }

        // Worked example: type=2, pageVipLevel=3, order_num=5 gives VIP_MEMBER +
        // "?type=2&viplevel=3&ordernum=5", and the same query on NOBLE_MEMBER.
        if (type == 0) {
            nobleModel.url = nobleModel.url + "type=0"
            vipModel.url = vipModel.url + "type=0"
        } else {
            nobleModel.url = nobleModel.url + "type=" + type
            vipModel.url = vipModel.url + "type=" + type
        }

        // A null level counts as 0, so viplevel is added only for positive levels.
        if ((pageVipLevel ?: 0) > 0) {
            nobleModel.url = nobleModel.url + "&viplevel=" +
                    pageVipLevel
            vipModel.url = vipModel.url + "&viplevel=" +
                    pageVipLevel
        }

        if (order_num != 0) {
            nobleModel.url = nobleModel.url + "&ordernum=" +
                    order_num
            vipModel.url = vipModel.url + "&ordernum=" +
                    order_num
        }

        commonNobleFragment.setWebTransportModel(nobleModel)

        commonVipFragment.setWebTransportModel(vipModel)

        // Only the VIP page gets this hook. URLs containing "qymember" open in a standalone
        // WebActivity titled 会员充值, and returning true stops the fragment's WebView from loading
        // them. Any other URL returns false and loads in place.
        commonVipFragment.setOverrideUrlCallBack(object : WebFragment.OverrideUrlCallBack {
            override fun shouldOverrideUrlLoading(view: WebView?, url: String): Boolean {
                if (url.contains("qymember")) {
                    val m = WebTransportModel()
                    m.title = "会员充值"
                    m.auid = aUid
                    m.url = url
                    WebActivity.start(this@VipNobleActivity, m)
                    return true
                }

                return false
            }
        })

        ivBack.setOnClickListener {
            onBackPressed()
        }

        // Any pageVipLevel other than 0, null included, opens the noble tab at index 1; otherwise
        // the VIP tab opens.
        if (pageVipLevel != 0) {
            vpVipNoble.currentItem = 1
        } else {
            vpVipNoble.currentItem = 0
        }
    }

    /**
     * Runs on every resume, including when returning from the WebActivity opened above.
     */
    override fun onResume() {
        super.onResume()
        viewModel.fetchVipHonor()
    }

    inner class MyCommonNavigatorAdapter : CommonNavigatorAdapter() {
        /**
         * The tab count comes from titles, so titles and the fragments list must stay the same
         * length.
         */
        override fun getCount(): Int = titles.size

        override fun getTitleView(context: Context, index: Int): IPagerTitleView {
            val title = ColorTransitionPagerTitleView(context).apply {
                text = titles[index]
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18F)
                selectedColor = Color.WHITE
                normalColor = Color.parseColor("#9B9B9B")
            }

            // A tapped tab switches the pager; ViewPagerHelper carries the change back to the
            // strip.
            title.setOnClickListener {
                vpVipNoble.currentItem = index
            }

            return title
        }

        /**
         * No indicator is drawn, so the selected tab shows only through its title color.
         */
        override fun getIndicator(context: Context): IPagerIndicator? = null
    }
}
