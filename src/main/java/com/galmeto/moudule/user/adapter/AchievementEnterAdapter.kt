/*
 * Binds entry-effect items to rows with an image, a name, an acquisition text and a status button.
 * The button's text, colour, background and enabled and selected flags encode three states. A
 * process of 0 means not obtained; otherwise isWear chooses between wear and remove. Clicks on
 * both the status button and the image are registered for child-click handling on every row.
 */
package com.galmeto.moudule.user.adapter

import android.graphics.Color
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quararen.imageloader.ImageLoader
import com.example.basebean.bean.AchievementModel
import com.galmeto.moudule.user.R

class AchievementEnterAdapter() : BaseQuickAdapter<AchievementModel.EntryEffectItem, BaseViewHolder>(R.layout.item_achievement_enter_layout, emptyList<AchievementModel.EntryEffectItem>()) {

    override fun convert(helper: BaseViewHolder, item: AchievementModel.EntryEffectItem) {
        // Only a placeholder is set for the effect image; no error drawable is given.
        ImageLoader.with(mContext).url(item.img).placeHolder(R.drawable.default_icon_gift_pic)
            .into(helper.getView<ImageView>(R.id.iv_achi_enter))
        helper.itemView.findViewById<TextView>(R.id.tv_achi_enter_title).text = item.effects_name
        // get_type is shown after the same fixed "how to obtain" label used for medals.
        helper.itemView.findViewById<TextView>(R.id.tv_achi_enter_des).text = "获取方式：" + item.get_type
        // Only a process of exactly 0 counts as not obtained. Any other value, including a
        // negative one, is treated as obtained.
        if (item.process == 0) {
            helper.itemView.findViewById<TextView>(R.id.tv_achienter_status).setBackgroundResource(R.drawable.bg_achienter_status)
            // The not-obtained and wear states share one background drawable. The selected and
            // enabled flags, together with the text colour, are what tell them apart.
            helper.itemView.findViewById<TextView>(R.id.tv_achienter_status).setSelected(false)
            helper.itemView.findViewById<TextView>(R.id.tv_achienter_status).setText("未获得")
            helper.itemView.findViewById<TextView>(R.id.tv_achienter_status).setEnabled(false)
            helper.itemView.findViewById<TextView>(R.id.tv_achienter_status).setTextColor(Color.parseColor("#B9B9B9"))
        } else if (!item.isWear) {
            helper.itemView.findViewById<TextView>(R.id.tv_achienter_status).setBackgroundResource(R.drawable.bg_achienter_status)
            helper.itemView.findViewById<TextView>(R.id.tv_achienter_status).setSelected(true)
            helper.itemView.findViewById<TextView>(R.id.tv_achienter_status).setText("佩戴")
            helper.itemView.findViewById<TextView>(R.id.tv_achienter_status).setEnabled(true)
            helper.itemView.findViewById<TextView>(R.id.tv_achienter_status).setTextColor(Color.parseColor("#191919"))

        } else {
            // The worn state uses its own rounded background and pink text instead of
            // bg_achienter_status.
            helper.itemView.findViewById<TextView>(R.id.tv_achienter_status).setBackgroundResource(R.drawable.shape_ebc491_15rad)
            helper.itemView.findViewById<TextView>(R.id.tv_achienter_status).setText("取下")
            helper.itemView.findViewById<TextView>(R.id.tv_achienter_status).setEnabled(true)
            helper.itemView.findViewById<TextView>(R.id.tv_achienter_status).setTextColor(Color.parseColor("#FD9A9A"))

        }
        // Both listeners are registered for every row, whatever its state.
        helper.addOnClickListener(R.id.tv_achienter_status)
        helper.addOnClickListener(R.id.iv_achi_enter)
    }

}
