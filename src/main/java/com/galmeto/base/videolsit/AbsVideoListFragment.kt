/*
 * Hosts a vertically paged, pull-to-refresh video list that plays every page through one shared
 * LifecycleVideoView. initView wraps the adapter, list and refresh layout in a SmartRefreshHelper
 * and adds an optional cover view. It then calls initAdapter, initRecyView and initOtherView in
 * that order, and last triggers an automatic refresh that leads to getData. PagerLayoutManager
 * reports page changes back through onDestroyPage, which pauses the player, and onReloadPage,
 * which calls onSelect. onSelect moves the player from the previous page's SmallVideoCtroller to
 * the new one, loads that item's URL, starts playback and preloads the next item.
 */
package com.galmeto.base.videolsit

import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fenrinor.player.cache.HttpProxyCacheManager
import com.fenrinor.player.video.LifecycleVideoView
import com.galmeto.base.R
import com.galmeto.base.SimpleBaseFragment
import com.galmeto.base.bean.PlayAble
import com.galmeto.base.refresh.SmartRefreshHelper
import com.scwang.smartrefresh.layout.SmartRefreshLayout

abstract class AbsVideoListFragment<T : PlayAble> : SimpleBaseFragment() {

    /**
     * Controller of the page that now holds the player. onSelect keeps it so it can detach it and
     * swap its status listener when another page is selected.
     */
    private var lastSmallVideoCtroller: SmallVideoCtroller? = null
    /**
     * Adapter index of the selected page. initRecyView seeds it from startPosition, and
     * onReloadPage compares against it to skip selecting the same page twice.
     */
    protected var currentPositon = 0;
    protected val recyContent by lazy { requireView().findViewById<FrameLayout>(R.id.flRecyContent) }
    var smartRefreshHelper: SmartRefreshHelper<T>? = null
    abstract val mCommonVideoAdapter: CommonVideoAdapter<T>

    override fun requestLayoutId(): Int {
        return R.layout.activity_common_refresh_list
    }

    abstract fun initAdapter()

    fun scrollToTop() {
        requireView().findViewById<RecyclerView>(R.id.rvVideoList).scrollToPosition(0)
    }

    /**
     * One player is shared by all pages. It is inflated against flCoverContent only for layout
     * params (attachToRoot is false), so it is not added there. It is registered as an observer of
     * this fragment's lifecycle. Because of requireView, first access must come after the view
     * exists.
     */
    protected val mVideoPlayer by lazy {
        layoutInflater.inflate(
            R.layout.video_view,
            this@AbsVideoListFragment.requireView().findViewById(R.id.flCoverContent),
            false
        )
            .run {
                (this as LifecycleVideoView).also {
                    lifecycle.addObserver(this)
                }
            }

    }

    protected val mLayoutManager: PagerLayoutManager by lazy {
        PagerLayoutManager(context, LinearLayoutManager.VERTICAL).apply {
            setViewGroup(
                mVideoPlayer, object : PagerLayoutManager.IreloadInterface {
                    override fun onDestroyPage(isNext: Boolean, position: Int, v: View) {
                        if (mVideoPlayer.isPlaying())
                            mVideoPlayer.pause()
                    }

                    override fun onReloadPage(position: Int, isbottom: Boolean, v: View) {
                        // -1000 marks the initial page
                        if (position == -1000) {
                            this@AbsVideoListFragment.onSelect(this@apply.getPosition(v), v, isbottom)
                        } else {
                            // Reloading the page that is already selected returns early, so the
                            // player is not set up and restarted again.
                            if (position == currentPositon) {
                                return
                            }
                            this@AbsVideoListFragment.onSelect(position, v, isbottom)

                        }
                    }

                }
            )
        }

    }

    override fun setViewData(savedInstanceState: Bundle?) {
    }

    /**
     * This method is final, so subclasses customize through initAdapter, getCoverLayout,
     * initOtherView and getData. The helper takes mCommonVideoAdapter, so it must be ready here.
     * autoRefresh runs last, after the list has its layout manager and adapter.
     */
    final override fun initView(contentView: View?) {
        smartRefreshHelper = SmartRefreshHelper<T>(
            mCommonVideoAdapter,
            requireView().findViewById(R.id.rvVideoList),
            requireView().findViewById(R.id.refresh_layout),
            requireView().findViewById(R.id.emptyView),
            LinearLayoutManager.VERTICAL,
            0,
            true,
            { page -> getData(page) }
        )




        // A non-null view from the hook is added to flCoverContent and the container is made
        // visible. A null leaves the container as laid out.
        getCoverLayout(requireView().findViewById(R.id.flCoverContent))?.apply {
            requireView().findViewById<FrameLayout>(R.id.flCoverContent).addView(this)
            requireView().findViewById<FrameLayout>(R.id.flCoverContent).visibility = View.VISIBLE
        }

        initAdapter()
        initRecyView()
        initOtherView()
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).autoRefresh()
    }


    open fun getCoverLayout(parent: ViewGroup): View? {
        return null
    }


    abstract fun getData(page: Int)

    /**
     * 初始化你其他view
     */
    open fun initOtherView() {

    }

    abstract val startPosition: Int

    /**
     * Called for the initial page and on each page change. If the page view has no
     * SmallVideoCtroller, the player is neither set up nor started, but the next item is still
     * preloaded.
     */
    open fun onSelect(position: Int, v: View?, isbottom: Boolean) {
        currentPositon = position
        lastSmallVideoCtroller?.detach()
        lastSmallVideoCtroller?.apply {
            // The outgoing controller is passed with false and the incoming one with true.
            mVideoPlayer.addPlayStatusListener(this, false)
        }
        lastSmallVideoCtroller = v?.findViewById<SmallVideoCtroller>(R.id.smallVideoCtroller)
        lastSmallVideoCtroller?.apply {
            mVideoPlayer.addPlayStatusListener(lastSmallVideoCtroller!!, true)
            lastSmallVideoCtroller?.attach(mVideoPlayer)
            mCommonVideoAdapter.data[position].getVideoCover()
            val httpurl = mCommonVideoAdapter.data[position].getPlayUrl()
            mVideoPlayer.setUp(httpurl, null, false)
            onSelectsStartPlay()
        }
        // Preloads only when a next item exists. With 5 items, selecting 3 preloads item 4, and
        // selecting 4 preloads nothing.
        if (position + 1 < mCommonVideoAdapter.data.size) {
            val bean = mCommonVideoAdapter.data[position + 1]
            // preload the next video
            Log.d(
                "HttpProxyCacheManager", "HttpProxyCacheManager ${position}"
            )
            HttpProxyCacheManager.getHttpProxyCacheManager()
                .preLoad(activity, bean.getPlayUrl().path, 40)
        }
    }

    /**
     * Hook between setUp and playback. An override that does not call super leaves the loaded
     * video unstarted.
     */
    open fun onSelectsStartPlay() {
        mVideoPlayer.startPlay()
    }

    /**
     * The layout manager is set before the adapter. currentPositon is seeded from startPosition.
     * For a non-zero start, both the RecyclerView and the PagerLayoutManager scroll there, so the
     * list opens on that item with zero offset.
     */
    private fun initRecyView() {
        requireView().findViewById<RecyclerView>(R.id.rvVideoList).apply {
            layoutManager = mLayoutManager
        }
        requireView().findViewById<RecyclerView>(R.id.rvVideoList).animation = null
        requireView().findViewById<RecyclerView>(R.id.rvVideoList).apply {
            adapter = mCommonVideoAdapter
        }
        currentPositon = startPosition
        if (currentPositon != 0) {
            requireView().findViewById<RecyclerView>(R.id.rvVideoList)
                .scrollToPosition(startPosition)
            mLayoutManager.scrollToPositionWithOffset(startPosition, 0)
        }

    }
}
