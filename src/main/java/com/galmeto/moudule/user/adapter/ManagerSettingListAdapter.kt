/*
 * Binds the manager entries on the manage-settings screen, with avatar, nickname and the date each
 * one joined. Removing an entry is left to the caller, which gets the tvDellete tap as a
 * child-click event.
 */
package com.galmeto.moudule.user.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quararen.imageloader.ImageLoader
import com.quararen.ut.TimeUtil
import com.galmeto.base.bean.ManagerModel
import com.galmeto.moudule.user.R
import kotlinx.android.synthetic.main.item_setting_manage_list.view.*

class ManagerSettingListAdapter : BaseQuickAdapter<ManagerModel, BaseViewHolder>(R.layout.item_setting_manage_list, mutableListOf()) {

    override fun convert(helper: BaseViewHolder, item: ManagerModel) {
        ImageLoader.with(mContext)
                .url(item.avatar)
                .placeHolder(R.drawable.default_circle_small)
                .error(R.drawable.default_circle_small)
                .into(helper.itemView.headImg)

        // join_time is converted to Long before it is multiplied by 1000, so the millisecond value
        // (for example 1,600,000,000 s becomes 1,600,000,000,000 ms) is not limited to Int range.
        helper.itemView.run {
            tvNickname.text = item.nickname
            // join_time is in seconds
            tvAddTime.text = TimeUtil.getDateString(item.join_time.toLong() * 1000, TimeUtil.Format.Y_M_D_CN.format)
        }

        // The adapter never removes the row itself; the caller reacts to this child click.
        helper.addOnClickListener(R.id.tvDellete)
    }
}
