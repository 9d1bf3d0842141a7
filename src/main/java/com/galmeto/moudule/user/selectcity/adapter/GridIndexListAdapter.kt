/*
 * Binds the index-letter grid cells the same way as the hot-city grid but with seven columns,
 * sizing the inner FrameLayout instead of the row root and writing each string into the name text
 * view.
 */
package com.galmeto.moudule.user.selectcity.adapter

import android.widget.FrameLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galmeto.base.utils.ScreenUtils
import com.galmeto.moudule.user.R

class GridIndexListAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_city_grid_layout, ArrayList()) {

    companion object {
        var SPAN_COUNT: Int = 7
    }

    override fun convert(helper: BaseViewHolder, item: String) {
        val screenWidth: Int = mContext.resources.displayMetrics.widthPixels
        val spaceWidth: Int = ScreenUtils.dip2px(mContext, 12f)
        // Integer division drops the remainder: at 1080px with dip2px giving 60 and 36,
        // (1080-60-216)/7 = 804/7 = 114px.
        val width = (screenWidth - ScreenUtils.dip2px(mContext, 20f) - spaceWidth * (SPAN_COUNT - 1)) / SPAN_COUNT
        val lp = helper.itemView.findViewById<FrameLayout>(R.id.flGridItemLayout).layoutParams
        lp.width = width
        // Reassigning the params is what applies the new width to the frame.
        helper.itemView.findViewById<FrameLayout>(R.id.flGridItemLayout).layoutParams = lp
        val tvName: TextView = helper.itemView.findViewById(R.id.tvGridItemName)
        tvName.text = item
    }
}
