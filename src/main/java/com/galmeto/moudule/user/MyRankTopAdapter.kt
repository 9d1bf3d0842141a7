/*
 * Shows each string item, used as an image URL, in the circular avatar of item_rank_top; the list
 * starts empty and data is supplied later.
 */
package com.galmeto.moudule.user

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quararen.imageloader.ImageLoader

import de.hdodenhof.circleimageview.CircleImageView

class MyRankTopAdapter :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_rank_top, arrayListOf()) {
    override fun convert(helper: BaseViewHolder, item: String) {
        ImageLoader.with(mContext)
            .url(item)
            .into(helper.itemView.findViewById<CircleImageView>(R.id.ivAvatar))
    }
}
