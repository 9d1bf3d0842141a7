package com.galmeto.base.videolsit

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * Base of the full-screen video lists: one page per item. When a subclass reports more pages than
 * it has items (an endless list), the pages go round the data again.
 */
abstract class VerticalAdapter<T>(layoutResId: Int) :
    BaseQuickAdapter<T, BaseViewHolder>(layoutResId) {

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        if (isFixedViewType(holder.itemViewType)) {
            return
        }
        val index = position - headerLayoutCount
        if (data.isEmpty() || index < 0) {
            return
        }
        convert(holder, data[index % data.size])
    }
}
