/*
 * Supplies banner indicator dots from item_indicator_banner. When the selection moves, it marks
 * the new dot selected at 6 dp and the previous dot unselected at 5 dp.
 */
package com.galmeto.base.widget

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ibanner.view.IndicatorAdapter
import com.quararen.ut.ViewUtil
import com.galmeto.base.R

class IndicatorItemAdapter(private val context: Context): IndicatorAdapter {
    override fun createIndicatorItem(position: Int, viewGroup: ViewGroup): View {
        // With attachToRoot set to false, the item is inflated with viewGroup's layout params but
        // is not added to viewGroup.
        val indicator = LayoutInflater.from(context).inflate(R.layout.item_indicator_banner, viewGroup, false)
        indicator.isSelected =false
        return indicator
    }

    override fun OnIndicatorItemSelect(position: Int, select: View, lastSelect: View) {
        select.isSelected =true
        val layoutParams = select.layoutParams
        layoutParams.width = ViewUtil.dip2px(6f)
        layoutParams.height = ViewUtil.dip2px(6f)

        this.let {
            lastSelect.isSelected = false
            val lastLayoutParams = lastSelect.layoutParams
            lastLayoutParams.width = ViewUtil.dip2px(5f)
            lastLayoutParams.height = ViewUtil.dip2px(5f)
            // The layout params are reassigned after both have been edited, so each view requests
            // a new layout at its new size.
            select.layoutParams = layoutParams
            lastSelect.layoutParams = lastLayoutParams
        }
    }

}
