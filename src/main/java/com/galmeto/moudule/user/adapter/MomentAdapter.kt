/*
 * Shows moment thumbnails from a user's home page. Each one has a cover image with rounded
 * corners, a play icon for video entries and a mask overlay whose visibility depends on status.
 * The two visibility checks run in order, and the status check can override the play icon.
 */
package com.galmeto.moudule.user.adapter

import android.view.View
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galmeto.base.bean.UserHomePageModel
import com.galmeto.base.utils.ScreenUtils
import com.galmeto.moudule.user.R
import kotlinx.android.synthetic.main.item_moment.view.*

class MomentAdapter : BaseQuickAdapter<UserHomePageModel.MomentBean.ListBean, BaseViewHolder>(R.layout.item_moment, mutableListOf()) {
    override fun convert(helper: BaseViewHolder, item: UserHomePageModel.MomentBean.ListBean) {

        // 6 dp is turned into pixels for the current screen density before it is used as the
        // corner radius.
        Glide.with(mContext)
                .load(item.path)
                .apply(RequestOptions().transform(RoundedCorners(ScreenUtils.dip2px(mContext, 6f))).placeholder(R.drawable.default_square_small).error(R.drawable.default_square_small))
                .into(helper.itemView.ivCover)

        val rl_mask = helper.itemView.rl_mask
        val ivPlay = helper.itemView.ivPlay

        // Only mine_type "2" shows the play icon; any other value hides it.
        if (item.mine_type == "2") {
            ivPlay.visibility = View.VISIBLE
        } else {
            ivPlay.visibility = View.GONE
        }

        // This check has to come after the mine_type check: with mine_type "2" and status "1", the
        // play icon is first made visible, then hidden here, and the mask is shown.
        if (item.status.equals("1")){
            rl_mask.visibility = View.VISIBLE
            ivPlay.visibility = View.GONE
        }else{
            rl_mask.visibility = View.GONE
        }
    }
}
