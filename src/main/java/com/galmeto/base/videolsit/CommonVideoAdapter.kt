/*
 * Adapter for the paged video list. Each item gets a SmallVideoCtroller bound to its data and a
 * tap handler that drives the player it shares with the fragment. getItemCount reports the real
 * size only when isNeedNotMaxItem is set, or while load-more is enabled and has not ended;
 * otherwise it reports Integer.MAX_VALUE. nextLoad holds the ended state: setNewData turns it on
 * and loadMoreEnd turns it off.
 */
package com.galmeto.base.videolsit

import android.util.Log
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.chad.library.adapter.base.BaseViewHolder
import com.fenrinor.player.video.LifecycleVideoView
import com.galmeto.base.R
import com.galmeto.base.bean.PlayAble

open class CommonVideoAdapter<T : PlayAble>(private val videoPlayer: LifecycleVideoView) :
    VerticalAdapter<T>(R.layout.item_album_video) {


    private var nextLoad = true
    var isNeedNotMaxItem = false
    override fun setNewData(data: MutableList<T>?) {
        super.setNewData(data)
        nextLoad = true
    }

    override fun loadMoreEnd(gone: Boolean) {
        nextLoad = false
        super.loadMoreEnd(gone)
    }

    /**
     * Example: 10 items with load-more enabled and not ended gives 10. After loadMoreEnd, or with
     * load-more disabled, it gives Integer.MAX_VALUE unless isNeedNotMaxItem is true.
     */
    override fun getItemCount(): Int {
        if (isNeedNotMaxItem) {
            return data.size
        } else if (nextLoad && isLoadMoreEnable) {
            return data.size
        } else {
            return Integer.MAX_VALUE;
        }
    }


    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        var onCreateDefViewHolder = super.onCreateDefViewHolder(parent, viewType)
        // Each new holder gets its own view from the hook, added to the item's flCoverContent.
        getCoverLayout(parent)?.apply {
            onCreateDefViewHolder.itemView.findViewById<FrameLayout>(R.id.flCoverContent)
                .addView(this)
            onCreateDefViewHolder.itemView.findViewById<FrameLayout>(R.id.flCoverContent).visibility =
                View.VISIBLE
        }
        return onCreateDefViewHolder
    }

    override fun convert(helper: BaseViewHolder, item: T) {
        Log.d(
            "SmallVideoCtroller", "position" + data.indexOf(item)
        )
        helper.itemView.findViewById<SmallVideoCtroller>(R.id.smallVideoCtroller).convet(item)
        // A new detector is made on every bind, so taps reach a listener for the holder's current
        // item. Returning true consumes every touch on the item view.
        val detector = GestureDetector(mContext, MyOnGestureListener(helper, item))
        helper.itemView.setOnTouchListener { _, event ->
            detector.onTouchEvent(event)
            true
        }
    }

    open fun getCoverLayout(parent: ViewGroup): View? {
        return null
    }


    open fun doubleClickCall(helper: BaseViewHolder, item: T): Boolean {
        return false
    }

    inner class MyOnGestureListener(val helper: BaseViewHolder, val item: T) :
        GestureDetector.SimpleOnGestureListener() {

        override fun onDoubleTap(e: MotionEvent?): Boolean {
            return doubleClickCall(helper, item)
        }

        /**
         * Fires only when the tap is not the first of a double tap. It toggles the shared player.
         * In any other state the tap does nothing, but it is still consumed.
         */
        override fun onSingleTapConfirmed(e: MotionEvent?): Boolean {
            if (videoPlayer.isPlaying()) {
                videoPlayer.pause()
            } else if (videoPlayer.isPaused()) {
                videoPlayer.resume()
            }
            return true
        }

    }
}
