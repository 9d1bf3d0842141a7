/*
 * Binds each user to a row of item_message_head, showing the nickname in tvRole and the avatar as
 * a circle-cropped image. While the full image loads, the row shows the small circle placeholder
 * and then a tenth-size thumbnail.
 */
package com.talbevia.live.adapter

import android.widget.ImageView

import com.talbevia.live.R
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.example.basebean.bean.UserInfoSubBean
import com.quararen.imageloader.ImageLoader

class MessageHeadAdapter : BaseQuickAdapter<UserInfoSubBean, BaseViewHolder>(R.layout.item_message_head, ArrayList()) {
    override fun convert(helper: BaseViewHolder, item: UserInfoSubBean) {
        val ivAvatar = helper.getView<ImageView>(R.id.ivAvatar)
        helper.setText(R.id.tvRole, item.nickName)
        ImageLoader.with(mContext).url(item.avatar)
                .placeHolder(R.drawable.default_circle_small)
                .transform(CircleCrop())
                .thumbnail(0.1f)
                .into(ivAvatar)
    }

}
