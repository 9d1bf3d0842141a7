/*
 * Scrolls a RecyclerView item into view so that it lines up with the start edge, top or left, not
 * the nearest edge.
 */
package com.galmeto.base.widget

import android.content.Context
import androidx.recyclerview.widget.LinearSmoothScroller
import com.quararen.ut.AppCache

class TopSmoothScroller(context: Context) : LinearSmoothScroller(context) {

    /**
     * Returning SNAP_TO_START on both axes makes it work for vertical and horizontal lists alike.
     */
    override fun getHorizontalSnapPreference(): Int {
        return SNAP_TO_START
    }

    override fun getVerticalSnapPreference(): Int {
        return SNAP_TO_START
    }

    companion object {

        /**
         * A new single-use instance per get(), built with the application context.
         */
        fun get(): TopSmoothScroller {
            return TopSmoothScroller(AppCache.getContext())
        }
    }
}
