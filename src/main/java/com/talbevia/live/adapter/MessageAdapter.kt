/*
 * Binds each message summary to a row of item_message_sub, showing the avatar, name, last message,
 * the time passed through getTime, and an unread badge. BaseQuickAdapter supplies a recycled
 * holder for each row, starting from an empty list.
 */
package com.talbevia.live.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.talbevia.live.R
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quararen.imageloader.ImageLoader
import com.galmeto.base.bean.MessageSubBean
import com.galmeto.base.ext.getTime

class MessageAdapter : BaseQuickAdapter<MessageSubBean, BaseViewHolder>(R.layout.item_message_sub, ArrayList()) {
    override fun convert(helper: BaseViewHolder, item: MessageSubBean) {
        val ivAvatar = helper.getView<ImageView>(R.id.ivAvatar)
        val tvUnread = helper.getView<TextView>(R.id.tvUnread)

        // The avatar shows a placeholder while loading, is cropped to a circle, and a thumbnail at
        // one tenth of full size appears first.
        ImageLoader.with(mContext).url(item.faceUrl)
                .placeHolder(R.drawable.default_circle_small)
                .transform(CircleCrop())
                .thumbnail(0.1f)
                .into(ivAvatar)

        helper.setText(R.id.tvName, item.userName)
        helper.setText(R.id.tvMsg, item.message)
        helper.setText(R.id.tvTime, item.time.getTime())

        // Rows are recycled, so the badge is set both ways: a count of 0 hides it, and any other
        // count, such as 3, shows "3".
        if (item.unReadCount == 0) {
            tvUnread.visibility = View.GONE
        } else {
            tvUnread.visibility = View.VISIBLE
            tvUnread.text = item.unReadCount.toString()
        }

    }

}
