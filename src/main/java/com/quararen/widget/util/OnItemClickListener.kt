/*
 * Turns raw touches on a RecyclerView into item taps, child taps and long presses, without
 * consuming any event. onInterceptTouchEvent feeds each event to a GestureDetector bound to the
 * RecyclerView it came from. The detector's listener finds the item under the finger and converts
 * its adapter position to a data position. For a tap, it also searches the item's view tree for
 * the deepest clickable view under the touch.
 */
package com.quararen.widget.util

import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter

/**
 * Item touches of a RecyclerView whose adapter is a BaseQuickAdapter, added with
 * addOnItemTouchListener. A tap on a clickable view inside an item is a child click, any other tap
 * an item click. position counts the adapter's data, without its header views.
 */
abstract class OnItemClickListener : RecyclerView.SimpleOnItemTouchListener() {

    private var gestureDetector: GestureDetector? = null
    private var recyclerView: RecyclerView? = null

    abstract fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int)

    /**
     * Forwards to the three-argument overload, so a subclass can override either one.
     */
    open fun onItemLongClick(adapter: BaseQuickAdapter<*, *>?, view: View?, event: MotionEvent, position: Int) {
        onItemLongClick(adapter, view, position)
    }

    open fun onItemLongClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
    }

    open fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
    }

    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        // The detector is rebuilt when the listener sees a different RecyclerView, so gestures
        // always resolve against the list being touched.
        if (recyclerView !== rv) {
            recyclerView = rv
            gestureDetector = GestureDetector(rv.context, Gestures(rv))
        }
        gestureDetector?.onTouchEvent(e)
        // Returning false leaves every event to the RecyclerView and its children, so scrolling
        // and the views' own click handling keep working.
        return false
    }

    private inner class Gestures(private val rv: RecyclerView) : GestureDetector.SimpleOnGestureListener() {

        override fun onDown(e: MotionEvent): Boolean = true

        override fun onSingleTapUp(e: MotionEvent): Boolean {
            val item = rv.findChildViewUnder(e.x, e.y) ?: return false
            val position = dataPosition(item) ?: return false
            val adapter = rv.adapter as? BaseQuickAdapter<*, *>
            val child = clickableChild(item, e.rawX, e.rawY)
            // A clickable view found inside the item counts as a child click. When the search
            // finds nothing, or only the item itself, the tap is a plain item click.
            if (child != null && child !== item) {
                onItemChildClick(adapter, child, position)
            } else {
                onSimpleItemClick(adapter, item, position)
            }
            return true
        }

        override fun onLongPress(e: MotionEvent) {
            val item = rv.findChildViewUnder(e.x, e.y) ?: return
            val position = dataPosition(item) ?: return
            onItemLongClick(rv.adapter as? BaseQuickAdapter<*, *>, item, e, position)
        }

        private fun dataPosition(item: View): Int? {
            val adapterPosition = rv.getChildAdapterPosition(item)
            if (adapterPosition == RecyclerView.NO_POSITION) return null
            // Header views take the first adapter positions, so their count is subtracted. With
            // one header, adapter position 3 becomes data position 2, and a tap on the header
            // gives -1, which is ignored.
            val headers = (rv.adapter as? BaseQuickAdapter<*, *>)?.headerLayoutCount ?: 0
            val position = adapterPosition - headers
            return if (position >= 0) position else null
        }

        private fun clickableChild(view: View, rawX: Float, rawY: Float): View? {
            val location = IntArray(2)
            view.getLocationOnScreen(location)
            // Compares rawX/rawY with getLocationOnScreen, so views at any depth are checked in
            // one coordinate frame. A point outside the view, or a view that is not visible, ends
            // the search on that branch.
            if (rawX < location[0] || rawX > location[0] + view.width ||
                rawY < location[1] || rawY > location[1] + view.height || view.visibility != View.VISIBLE
            ) return null
            if (view is ViewGroup) {
                // Children are searched from last to first, the order in which they are drawn on
                // top, so where views overlap, the one drawn last wins.
                for (i in view.childCount - 1 downTo 0) {
                    clickableChild(view.getChildAt(i), rawX, rawY)?.let { return it }
                }
            }
            // When no child matches, the view itself is returned only if it is clickable, so a
            // clickable container can be the target.
            return if (view.isClickable) view else null
        }
    }
}
