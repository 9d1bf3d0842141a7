/*
 * Binds each AccountSwitchBean.ListBean to an item_account row. Each row shows the nickname, the
 * id and the avatar, and marks the current account with the ivCurrent view.
 */
package com.galmeto.moudule.user.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quararen.imageloader.ImageLoader
import com.galmeto.base.bean.AccountSwitchBean
import com.galmeto.moudule.user.R
import de.hdodenhof.circleimageview.CircleImageView

class AccountAdapter : BaseQuickAdapter<AccountSwitchBean.ListBean, BaseViewHolder>(R.layout.item_account, ArrayList()) {
    override fun convert(helper: BaseViewHolder, item: AccountSwitchBean.ListBean){
        helper.itemView.findViewById<TextView>(R.id.tvName).text = item.nickname
        helper.itemView.findViewById<TextView>(R.id.tvId).text = item.id

        // The default circle drawable is given as both the placeholder and the error image for the
        // avatar.
        ImageLoader.with(mContext)
            .placeHolder(R.drawable.default_circle_small)
            .error(R.drawable.default_circle_small)
            .url(item.avatar)
            .into(helper.itemView.findViewById<CircleImageView>(R.id.civAvatar))

        // Only an is_current value of exactly 1 shows the marker. Any other value hides it, which
        // also clears a marker left on a recycled row.
        helper.setVisible(R.id.ivCurrent, item.is_current == 1)
    }

}
