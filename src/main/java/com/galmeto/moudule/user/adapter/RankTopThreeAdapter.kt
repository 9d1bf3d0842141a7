/*
 * Shows the avatars of the top three investors, one per cell.
 */
package com.galmeto.moudule.user.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quararen.imageloader.ImageLoader
import com.galmeto.base.bean.UserHomePageModel
import com.galmeto.moudule.user.R
import kotlinx.android.synthetic.main.item_rank_top.view.*

class RankTopThreeAdapter : BaseQuickAdapter<UserHomePageModel.InvesterBean, BaseViewHolder>(R.layout.item_rank_top, mutableListOf()) {
    override fun convert(helper: BaseViewHolder, item: UserHomePageModel.InvesterBean) {

        // Only the avatar is bound, and no placeholder or error image is given, unlike the other
        // adapters here.
        ImageLoader.with(mContext)
                .url(item.avatar)
                .into(helper.itemView.ivAvatar)
    }
}
