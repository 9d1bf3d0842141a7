/*
 * Shows a stack of swipeable user cards loaded page by page from the view model, with feed ads
 * mixed into each batch and a banner ad below. initView wires a CardTouchHelperCallback, a
 * ReItemTouchHelper and a CardLayoutManager to one RecyclerView, and the like and unlike buttons
 * swipe the top card by hand. When the last card is swiped out, the next page is requested and a
 * loading dialog is shown. observeLiveData receives the users, loads draw ads, splices them in,
 * and hands the same list to both the touch callback and the adapter before dismissing the dialog.
 */
package com.talbevia.live.activity.main.meet

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.talbevia.live.R
import com.talbevia.live.activity.main.cardlib.CardLayoutManager
import com.talbevia.live.activity.main.cardlib.CardSetting
import com.talbevia.live.activity.main.cardlib.CardTouchHelperCallback
import com.talbevia.live.activity.main.cardlib.OnSwipeCardListener
import com.talbevia.live.activity.main.cardlib.utils.ReItemTouchHelper
import com.talbevia.live.activity.main.reswipecard.CardBean
import com.talbevia.live.activity.main.reswipecard.CardMaker
import com.talbevia.live.activity.main.reswipecard.NewCardAdapter
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quararen.logger.LogUtil
import com.quararen.prouter.PRouter
import com.galmeto.base.BaseFragment
import com.galmeto.base.CommonViewModel
import com.galmeto.base.adHelper.BannerHelper
import com.galmeto.base.adHelper.DrawListHelper
import com.galmeto.base.bean.AdUserBean
import com.galmeto.base.utils.ScreenUtils
import com.galmeto.base.widget.LoadingDialog
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import io.legado.app.ui.book.source.manage.BookSourceActivity

class MeetFragmentSub : BaseFragment<CommonViewModel>(), View.OnClickListener {
    /**
     * Counts cards swiped out in the current batch; it is reset to 0 whenever a new batch arrives.
     */
    var index: Int = 0
    /**
     * Page to request next; it starts at 1 and is sent by both getMeetData calls.
     */
    var page = 1
    lateinit var helperCallback:CardTouchHelperCallback<*>
    lateinit var cardAdapter: NewCardAdapter
    override fun observeLiveData() {
        viewModel.meetLiveData.observe(
            this,
            Observer<List<AdUserBean>> {
                LogUtil.d("遇见数量-->" + it.size)
                // For example, page 1 returns 10 users, so page becomes 2; page 2 returns 7, so
                // page becomes 3 and is then reset to 1, and paging starts over.
                page++
                if (it.size < 10) page = 1
                index = 0
                // The cards are only replaced inside these callbacks, so the loading dialog stays
                // up until the ad request succeeds or fails.
                drawListHelper.loadListAd("DRAW_AD_SLOT_ID", object : DrawListHelper.Callback {
                    override fun onSucc(ads: MutableList<TTNativeExpressAd>?) {

                        val userList: MutableList<AdUserBean> = ArrayList<AdUserBean>()
                        userList.addAll(it)
                        // With 10 users and 3 ads, ads[0] goes to index 0, and ads[1] is inserted
                        // at 10/2 = 5, which places it after four users. ads[2] is appended,
                        // giving 13 cards. Any ads beyond the third are dropped.
                        if (ads!!.size >= 3) {
                            userList.add(0, AdUserBean(ads[0]))
                            userList.add(it.size / 2, AdUserBean(ads[1]))
                            userList.add(AdUserBean(ads[2]))
                        } else if (ads.size >= 2) {
                            userList.add(0, AdUserBean(ads[0]))
                            userList.add(AdUserBean(ads[1]))
                        } else if (ads.size == 1) {
                            userList.add(0, AdUserBean(ads[0]))

                        }

                        // The cast to List<Nothing> only fits the star-projected callback type;
                        // the callback and the adapter receive the same list instance.
                        helperCallback.setList(userList as List<Nothing>)
                        cardAdapter.setNewData(userList)

                        LoadingDialog.getInstance().cancelLoadingDialog()
                    }

                    override fun onFail() {
                        // If the ad request fails, the user list is shown without ads.
                        helperCallback.setList(it as List<Nothing>)

                        cardAdapter.setNewData(it)
                        LoadingDialog.getInstance().cancelLoadingDialog()
                    }
                })
            })
    }

    override fun onClick(v: View?) {
    }

    lateinit var mReItemTouchHelper: ReItemTouchHelper

    override fun onResume() {
        super.onResume()
    }

    private fun initView() {
        // checkSwipe always returns 0, so these buttons always swipe the top card.
        view!!.findViewById<ImageView>(R.id.ivLike).setOnClickListener {
            if (checkSwipe(true) == 0) {
                mReItemTouchHelper.swipeManually(ItemTouchHelper.RIGHT)
            }
        }
        view!!.findViewById<ImageView>(R.id.ivUnLike).setOnClickListener {
            if (checkSwipe(true) == 0) {
                mReItemTouchHelper.swipeManually(ItemTouchHelper.LEFT)
            }
        }
        view!!.findViewById<TextView>(R.id.tvBook).setOnClickListener {
            startActivity(Intent(activity,BookSourceActivity::class.java))
        }
        // The CardMaker cards seed the touch callback until the first observed batch replaces its
        // list; the adapter stays empty until then.
        var cardBeans = CardMaker.initCards()
        val flingSetting = CardSetting()
        flingSetting.setSwipeListener(object : OnSwipeCardListener<CardBean> {
            override fun onSwipedOut(direction: Int) {
                LogUtil.e("onSwipedOut-->" + direction)
                checkSwipe(true)
                index++
            }

            // Runs once the last card is gone: it requests the stored page and shows the dialog
            // that observeLiveData's callbacks dismiss.
            override fun onSwipedClear() {
                Log.e("aaa", "cards are consumed")
                viewModel.getMeetData(page)
                LoadingDialog.getInstance().showLoadingDialog(activity as Activity)
            }

            override fun onSwiping(
                viewHolder: RecyclerView.ViewHolder,
                dx: Float,
                dy: Float,
                direction: Int
            ) {
            }
        })
        helperCallback = CardTouchHelperCallback<Any?>(
            rv = view!!.findViewById<RecyclerView>(R.id.rcvMeet),
            data = cardBeans as List<Any?>,
            setting = flingSetting
        )
        // The same CardSetting, with its swipe listener, is shared by this callback and the layout
        // manager.
        mReItemTouchHelper = ReItemTouchHelper(helperCallback as ReItemTouchHelper.Callback?)

        val cardLayoutManager = CardLayoutManager(mReItemTouchHelper, flingSetting)
        view!!.findViewById<RecyclerView>(R.id.rcvMeet).layoutManager = cardLayoutManager
        cardAdapter = NewCardAdapter()
        cardAdapter.setOnItemChildClickListener(object :BaseQuickAdapter.OnItemChildClickListener{
            override fun onItemChildClick(
                adapter: BaseQuickAdapter<Any, BaseViewHolder>,
                view: View,
                position: Int
            ) {
                // Every item is cast to AdUserBean, and its userId opens the user home route with
                // type 1 through PRouter.
                val obj = adapter.data[position]
                val adUserBean = (obj as AdUserBean)
                val create = ARouter.getInstance().build("/userCenter/userHome")
                    .withString("uid", adUserBean.userId) // 参数
                    .withInt("type", 1) // 参数
                PRouter.openUrl(context, create)
            }
        })
        view!!.findViewById<RecyclerView>(R.id.rcvMeet).adapter = cardAdapter

        // drawListHelper is assigned here, before the first getMeetData call, because the LiveData
        // observer uses it once data arrives.
        drawListHelper =DrawListHelper(activity as Activity,false)
        viewModel.getMeetData(page)

        mReItemTouchHelper!!.setSwipeCallBack(object : ReItemTouchHelper.SwipeCallBack {
            override fun onSwipe() {

                checkSwipe(true)

            }
        })
    }

    /**
     * Returns 0 whatever isShowDialog is, and the button handlers treat 0 as permission to swipe.
     */
    fun checkSwipe(isShowDialog: Boolean): Int {
        return 0
    }

    lateinit var drawListHelper: DrawListHelper

    override fun requestLayoutId(): Int {
        return R.layout.fragment_meet_sub
    }

    override fun initView(rootView: View) {
        initView()
    }

    override fun setViewData(savedInstanceState: Bundle?) {
        // The banner is requested at full screen width in dp and a quarter of that in height. For
        // example, a screen 360 dp wide gives a 360 x 90 request.
        bannerHelper = BannerHelper(activity as Activity, view!!.findViewById<FrameLayout>(R.id.flAdRoot))
        val screenW = ScreenUtils.getScreenW(context)
        val px2dip = ScreenUtils.px2dip(context, screenW)
        bannerHelper.loadExpressAd("BANNER_AD_SLOT_ID", px2dip, px2dip / 4)
    }
    lateinit var bannerHelper:BannerHelper

    override fun initData(argments: Bundle?) {
    }


    override fun onDestroy() {
        super.onDestroy()
        // Both ad helpers are lateinit, set in initView and setViewData, and are released here.
        drawListHelper.onDestroy()
        bannerHelper.destroy()
    }
}
