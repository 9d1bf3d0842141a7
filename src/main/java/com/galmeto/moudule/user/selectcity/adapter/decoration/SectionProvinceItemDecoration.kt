/*
 * Restricts letter headers to province rows; other row types never start a section.
 */
package com.galmeto.moudule.user.selectcity.adapter.decoration

import android.content.Context
import com.galmeto.moudule.user.selectcity.AreaBean
import com.galmeto.moudule.user.selectcity.adapter.ProvinceListAdapter

/**
 * 省份列表的字母分组标题：只给省份行分组，表头、热门城市和字母索引行没有标题。
 */
class SectionProvinceItemDecoration(context: Context?, private val rows: List<AreaBean>) :
    SectionCityItemDecoration(context, rows) {

    override fun startsSection(position: Int): Boolean {
        if (position < 0 || position >= rows.size) return false
        // Only province rows reach the parent's check against the previous row's letter.
        if (rows[position].itemViewType != ProvinceListAdapter.VIEW_TYPE_CITY_DEFAULT) return false
        return super.startsSection(position)
    }
}
