/*
 * Binds each guild application to a chat_guildapply_list_item row, showing the applicant's
 * nickname, a circular avatar and a level badge. The refuse and agree buttons are registered as
 * child clicks, so the hosting screen receives those taps through the adapter's child-click
 * listener and decides which answer to send.
 */
package com.galmeto.module.chat.guildapply

import android.view.View

import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.example.basebean.bean.ApplyMemberModel
import com.galmeto.module.chat.R

import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.chat_guildapply_list_item.view.*

class GuildApplyAdapter :
    BaseQuickAdapter<ApplyMemberModel, GuildApplyAdapter.ApplyViewHolder>(R.layout.chat_guildapply_list_item, ArrayList()) {

    inner class ApplyViewHolder(override val containerView: View) : BaseViewHolder(containerView),
        LayoutContainer {
        fun setViewData(item: ApplyMemberModel?) {
            // A null item leaves the row's views as they were, so a recycled row would keep its
            // earlier content.
            item?.run {
                containerView.nameTv.text = nickname
                // The same default circle drawable is used while loading and when the avatar URL
                // fails.
                containerView.headIv.loadCircleUrl(
                    avatar,
                    RequestOptions()
                        .placeholder(R.drawable.default_circle_small)
                        .error(R.drawable.default_circle_small)
                )

                // The numeric level is passed to setLevel as its decimal string.
                containerView.levelIv.setLevel(level.toString())

                addOnClickListener(R.id.refuseBtn)
                addOnClickListener(R.id.agreeBtn)

            }
        }
    }

    override fun convert(helper: ApplyViewHolder?, item: ApplyMemberModel?) {
        helper?.setViewData(item)
    }

}
