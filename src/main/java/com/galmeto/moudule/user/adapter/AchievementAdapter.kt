/*
 * Renders medal items as rows with an optional animated mask, a name, an acquisition text and a
 * percentage progress bar. The status label takes one of three states: not obtained, obtained and
 * worn, or obtained and not worn. Worn medals also show the signed-in user's avatar, taken from
 * UserInfoManager. The status label is registered for child clicks only in the obtained branch.
 */
package com.galmeto.moudule.user.adapter

import android.text.TextUtils
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quararen.imageloader.ImageLoader
import com.example.basebean.bean.AchievementModel
import com.galmeto.base.helper.UserInfoManager
import com.galmeto.base.widget.SimpleWebpView
import com.galmeto.moudule.user.R
import de.hdodenhof.circleimageview.CircleImageView

class AchievementAdapter : BaseQuickAdapter<AchievementModel.MedalsItemsBean.ItemsBean, BaseViewHolder>(R.layout.item_achievement_list, ArrayList()) {
    override fun convert(helper: BaseViewHolder, item: AchievementModel.MedalsItemsBean.ItemsBean) {
        // The animated mask is loaded only when img is non-empty. Otherwise the view is hidden.
        if (!TextUtils.isEmpty(item.img)) {
            helper.itemView.findViewById<SimpleWebpView>(R.id.webp_mask).apply {
                visibility = View.VISIBLE
                loadNet(item.img)
                setAutoPlay(true)
            }
        } else {
            helper.itemView.findViewById<SimpleWebpView>(R.id.webp_mask).visibility = View.GONE
        }
        helper.itemView.findViewById<TextView>(R.id.tvAchieveName).text = item.medals
        // desctxt is shown after a fixed "how to obtain" label.
        helper.itemView.findViewById<TextView>(R.id.tvAchieveContent).text = "获取方式：" + item.desctxt

        // process is scaled to a percentage and truncated toward zero. For example, 0.5 gives 50
        // and 0.999 gives 99. The same integer drives both the label and the bar.
        val progress = (item.process.toDouble() * 100).toInt()
        helper.itemView.findViewById<TextView>(R.id.tvProgressNum).text = "$progress%"
        helper.itemView.findViewById<ProgressBar>(R.id.achieveProgressBar).progress = progress
        // Only a value of exactly 100 counts as obtained. Any other value, including one above
        // 100, falls into the not-obtained branch.
        if (progress == 100) {
//            已获得
            helper.itemView.findViewById<TextView>(R.id.tvStatusTip).setTextColor(mContext.resources.getColor(R.color.white))
            helper.itemView.findViewById<TextView>(R.id.tvStatusTip).setBackgroundResource(R.drawable.bg_rectangle_efd56a_6)
            // Taps on the status label are routed to the adapter's child-click listener together
            // with the row position.
            helper.addOnClickListener(R.id.tvStatusTip)

            //正在佩戴的勋章
            if (item.isOnWeared) {
                helper.itemView.findViewById<CircleImageView>(R.id.headImg).visibility = View.VISIBLE
                // The avatar shown is the current user's, not anything stored on the item. When no
                // user info is available, null is passed as the url.
                ImageLoader.with(mContext)
                    .url(UserInfoManager.getUserInfo()?.avatar)
                    .placeHolder(R.drawable.default_circle_small)
                    .error(R.drawable.default_circle_small)
                    .into(helper.itemView.findViewById<CircleImageView>(R.id.headImg))

                helper.itemView.findViewById<TextView>(R.id.tvStatusTip).apply {
                    // "取下" (remove) is the label shown while the medal is worn.
                    text = "取下"
                }
            } else {
                //没有佩戴
                helper.itemView.findViewById<CircleImageView>(R.id.headImg).visibility = View.GONE
                // "佩戴" (wear) is offered for an obtained medal that is not currently worn.
                helper.itemView.findViewById<TextView>(R.id.tvStatusTip).text = "佩戴"
            }
        } else {
            //未获得
            helper.itemView.findViewById<CircleImageView>(R.id.headImg).visibility = View.GONE
            // The colour and background are set again here because rows are recycled and may still
            // carry the obtained styling.
            helper.itemView.findViewById<TextView>(R.id.tvStatusTip).text = "未获得"
            helper.itemView.findViewById<TextView>(R.id.tvStatusTip).setTextColor(mContext.resources.getColor(R.color.color_bcbcbc))
            helper.itemView.findViewById<TextView>(R.id.tvStatusTip).setBackgroundResource(R.drawable.bg_rectangle_fff9f9f9_6)
        }

    }

}
