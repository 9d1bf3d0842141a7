/*
 * Limits the one-pixel divider to rows whose adapter view type is VIEW_TYPE_CITY_DEFAULT.
 */
package com.galmeto.moudule.user.selectcity.adapter.decoration

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.galmeto.moudule.user.selectcity.adapter.ProvinceListAdapter

/**
 * 省份列表的分隔线：只画在省份行下方，表头、热门城市和字母索引行不画。
 */
class DividerProvinceItemDecoration(context: Context?) : DividerCityItemDecoration(context) {

    override fun hasDivider(parent: RecyclerView, position: Int): Boolean {
        val adapter = parent.adapter ?: return false
        // The range is checked before getItemViewType is called; with no adapter attached, no row
        // gets a divider.
        return position >= 0 && position < adapter.itemCount &&
                adapter.getItemViewType(position) == ProvinceListAdapter.VIEW_TYPE_CITY_DEFAULT
    }
}
