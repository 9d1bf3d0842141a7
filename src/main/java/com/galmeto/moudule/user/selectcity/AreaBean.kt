/*
 * Province or city list entry; getItemType returns the mutable itemViewType, and section, the
 * grouping key for the header decorations, is simply letter.
 */
package com.galmeto.moudule.user.selectcity

import com.chad.library.adapter.base.entity.MultiItemEntity
import java.io.Serializable

/**
 * 省份/城市列表的一项：首字母、名称和列表里的条目类型（city.json 里只有 letter 和 name）。
 * section 是分组标题，取首字母。
 */
open class AreaBean(
    val letter: String,
    val name: String,
    var itemViewType: Int
) : MultiItemEntity, Serializable {

    val section: String
        get() = letter

    override fun getItemType(): Int = itemViewType
}
