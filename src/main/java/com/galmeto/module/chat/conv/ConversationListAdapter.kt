/*
 * Binds one conversation per row: circular avatar, display name, last message or draft, time and
 * unread badge. The list starts empty, and every view is set on each bind because rows are
 * recycled.
 */
package com.galmeto.module.chat.conv

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.example.basebean.bean.im.IMConversationItem
import com.galmeto.base.ext.getTime
import com.galmeto.module.chat.R
import com.quararen.imageloader.ImageLoader

/**
 * 会话列表：头像、名字、最后一条消息（有草稿时显示草稿）、时间、未读数
 */
class ConversationListAdapter :
    BaseQuickAdapter<IMConversationItem, BaseViewHolder>(R.layout.item_message_sub, ArrayList()) {

    override fun convert(helper: BaseViewHolder, item: IMConversationItem) {
        val ivAvatar = helper.getView<ImageView>(R.id.ivAvatar)
        val tvUnread = helper.getView<TextView>(R.id.tvUnread)

        ImageLoader.with(mContext).url(item.faceUrl)
            .placeHolder(R.drawable.default_circle_small)
            .transform(CircleCrop())
            .thumbnail(0.1f)
            .into(ivAvatar)

        // Falls back to the peer id when the user name is empty.
        helper.setText(R.id.tvName, if (TextUtils.isEmpty(item.userName)) item.peer else item.userName)
        // A draft is shown only when it is flagged and non-empty; otherwise the last message text
        // is shown.
        if (item.hasDraft && !TextUtils.isEmpty(item.draftStr)) {
            helper.setText(R.id.tvMsg, "[草稿] " + item.draftStr)
        } else {
            helper.setText(R.id.tvMsg, item.message)
        }
        // time 为秒
        helper.setText(R.id.tvTime, if (item.time > 0) getTime(item.time * 1000) else "")

        // A null count is treated as none; a count of 150 shows 99+, while 99 shows 99.
        val unread = item.unReadMessageNum ?: 0L
        if (unread > 0) {
            tvUnread.visibility = View.VISIBLE
            tvUnread.text = if (unread > 99) "99+" else unread.toString()
        } else {
            // Hidden explicitly so a recycled row does not keep another conversation's badge.
            tvUnread.visibility = View.GONE
        }
    }
}
