/*
 * Renders room manager entries, with each row's avatar, nickname and a status label. The label and
 * the set-manager button depend on comparing the row's uid with the logged-in user's uid from
 * UserInfoManager. The calling screen handles the set-manager, mute and blacklist actions through
 * child-click callbacks.
 */
package com.galmeto.moudule.user.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quararen.imageloader.ImageLoader
import com.galmeto.base.bean.ManagerModel
import com.galmeto.base.helper.UserInfoManager
import com.galmeto.moudule.user.R
import kotlinx.android.synthetic.main.item_manager_list.view.*

class ManagerListAdapter : BaseQuickAdapter<ManagerModel, BaseViewHolder>(R.layout.item_manager_list, mutableListOf()) {

    override fun convert(helper: BaseViewHolder, item: ManagerModel) {
        ImageLoader.with(mContext)
                .url(item.avatar)
                .placeHolder(R.drawable.default_circle_small)
                .error(R.drawable.default_circle_small)
                .into(helper.itemView.headImg)

        helper.itemView.run {
            tvRoomName.text = item.nickname
            // the current user's own entry is the room owner
            if (UserInfoManager.getUserInfo()!!.uid == item.uid) {
                tvMyStatus.text = "房主"
                // Both branches set tvSetManager's visibility because a recycled row could
                // otherwise keep the owner's button on a manager row.
                tvSetManager.visibility = View.VISIBLE
            } else {
                tvMyStatus.text = "房管"
                tvSetManager.visibility = View.GONE
            }
        }

        // The listener is registered on every row, but a GONE view cannot be tapped, so
        // set-manager clicks come only from the owner's row.
        helper.addOnClickListener(R.id.tvSetManager)
        helper.addOnClickListener(R.id.tvDumbManage)
        helper.addOnClickListener(R.id.tvBlacklistManage)

    }
}
