/*
 * Base screen for a vertically paged video feed in which one shared LifecycleVideoView is handed
 * from page to page. initView adds an optional cover view, then calls the subclass's initAdapter
 * before wiring the RecyclerView, which reads mCommonVideoAdapter, so the adapter must be ready by
 * then. The pager layout manager reports page changes through onReloadPage. That calls onSelect,
 * which moves the player's status listener and controls to the new page's SmallVideoCtroller and
 * plays that item's playUrl.
 */
package com.galmeto.base.videolsit

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView
import com.fenrinor.player.video.LifecycleVideoView
import com.galmeto.base.R
import com.galmeto.base.SimpleBaseActivity
import com.galmeto.base.bean.PlayAble

abstract class AbsVideoListActivity<T : PlayAble> : SimpleBaseActivity() {
    /**
     * Inflated lazily without being attached to the cover container, and registered as a lifecycle
     * observer on first use only.
     */
    protected val mVideoPlayer by lazy {
        val videoView = layoutInflater.inflate(
            R.layout.video_view,
            findViewById<FrameLayout>(R.id.flCoverContent),
            false
        ) as LifecycleVideoView
        lifecycle.addObserver(videoView)
        videoView
    }

    protected val mLayoutManager by lazy {
        val manager =
            PagerLayoutManager(this, OrientationHelper.VERTICAL)
        manager.setViewGroup(mVideoPlayer, object : PagerLayoutManager.IreloadInterface {
            // Reports for the page that is already current are dropped, so the player is not
            // restarted when the same page settles again.
            override fun onReloadPage(position: Int, isBottom: Boolean, itemView: View?) {
                // -1000 reloads the page currently shown
                if (position == -1000) {
                    onSelect(currentPositon, itemView)
                } else if(position!= currentPositon)
                    onSelect(position, itemView)
            }

            override fun onDestroyPage(isNext: Boolean, position: Int, itemView: View?) {
            }
        })
        manager
    }
    private var lastSmallVideoCtroller: SmallVideoCtroller? = null
    private var currentPositon = 0

    override fun requestLayoutId(): Int {
        return R.layout.activity_common_list
    }

    final override fun initView(contentView: View) {
        super.initView(contentView)
        val view = getCoverLayout(findViewById(R.id.flCoverContent))
        if (view != null) {
            findViewById<FrameLayout>(R.id.flCoverContent).addView(view)
            findViewById<FrameLayout>(R.id.flCoverContent).visibility = View.VISIBLE
        }
        initAdapter()
        initRecyView()
        initOtherView()
    }

    /**
     * The previous controller is detached and unregistered before the new one is looked up. If the
     * page has no SmallVideoCtroller nothing plays, yet currentPositon still moves.
     */
    open fun onSelect(position: Int, view: View?) {
        currentPositon = position
        lastSmallVideoCtroller?.detach()
        if (lastSmallVideoCtroller != null)
            mVideoPlayer.addPlayStatusListener(lastSmallVideoCtroller!!, false)
        lastSmallVideoCtroller =
            view?.findViewById<SmallVideoCtroller>(R.id.smallVideoCtroller)

        if (lastSmallVideoCtroller != null) {
            mVideoPlayer.addPlayStatusListener(lastSmallVideoCtroller!!, true)
            lastSmallVideoCtroller?.attach(mVideoPlayer)

            mCommonVideoAdapter.data.get(position).videoCover
            val playUrl = mCommonVideoAdapter.data.get(position).playUrl
            mVideoPlayer.setUp(playUrl, null, false)
            mVideoPlayer.startPlay()
        }
    }

    private fun initRecyView() {
        val rvList: RecyclerView = findViewById(R.id.rvVideoList)
        rvList.layoutManager = mLayoutManager
        rvList.animation = null
        rvList.adapter = mCommonVideoAdapter
        // Scrolls through both the RecyclerView and the layout manager. Setting currentPositon to
        // the start page means a later report for that page only plays through the -1000 path.
        rvList.scrollToPosition(getStartPosition())
        mLayoutManager.scrollToPositionWithOffset(getStartPosition(), 0)
        currentPositon = getStartPosition()
    }

    override fun setViewData(savedInstanceState: Bundle?) {
    }

    open fun initOtherView(){}

    abstract fun getStartPosition(): Int

    open fun getCoverLayout(layout: ViewGroup?): View? {
        return null
    }

    override fun isToolBarEnable(): Boolean {
        return false
    }

    abstract val mCommonVideoAdapter: CommonVideoAdapter<T>
    abstract fun initAdapter()
}
