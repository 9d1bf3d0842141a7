/*
 * Binds the hot-city grid cells: each string is shown as a name, and each bound cell's root view
 * is given a width that fits SPAN_COUNT cells across the screen.
 */
package com.galmeto.moudule.user.selectcity.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galmeto.base.utils.ScreenUtils
import com.galmeto.moudule.user.R

class GridHotListAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_city_grid_layout, ArrayList()) {

    companion object {
        var SPAN_COUNT: Int = 4
    }

    override fun convert(helper: BaseViewHolder, item: String) {
        val screenWidth: Int = mContext.resources.displayMetrics.widthPixels
        val spaceWidth: Int = ScreenUtils.dip2px(mContext, 12f)
        // Screen width minus a 20dp margin and SPAN_COUNT-1 gaps of 12dp, split evenly; at 1080px
        // with dip2px giving 60 and 36, (1080-60-108)/4 = 228px.
        val width = (screenWidth - ScreenUtils.dip2px(mContext, 20f) - spaceWidth * (SPAN_COUNT - 1)) / SPAN_COUNT
        val lp = helper.itemView.layoutParams
        lp.width = width
        helper.itemView.layoutParams = lp
        val tvName: TextView = helper.itemView.findViewById(R.id.tvGridItemName)
        tvName.text = item
    }
}
