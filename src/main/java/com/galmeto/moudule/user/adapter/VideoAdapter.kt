/*
 * Binds video items to item_video cells. Unlike PhotoAdapter it loads cover_path rather than path,
 * so the cell shows a still cover frame. Status alone decides whether the cell shows the mask
 * overlay or the play icon.
 */
package com.galmeto.moudule.user.adapter

import android.view.View
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.example.basebean.bean.PhotoOrVideoBeen
import com.galmeto.base.utils.ScreenUtils
import com.galmeto.moudule.user.R
import kotlinx.android.synthetic.main.item_video.view.*

class VideoAdapter : BaseQuickAdapter<PhotoOrVideoBeen, BaseViewHolder>(R.layout.item_video, mutableListOf()) {
    override fun convert(helper: BaseViewHolder, item: PhotoOrVideoBeen) {

        Glide.with(mContext)
                .load(item.cover_path)
                .apply(RequestOptions().transform(RoundedCorners(ScreenUtils.dip2px(mContext, 6f))).placeholder(R.drawable.default_square_small).error(R.drawable.default_square_small))
                .into(helper.itemView.ivCover)

        val rl_mask = helper.itemView.rl_mask
        val ivPlay = helper.itemView.ivPlay

        // Status "1" shows the mask and hides the play icon, and every other status does the
        // reverse. Setting both views in each branch keeps recycled cells consistent, and unlike
        // MomentAdapter the play icon does not depend on mine_type.
        if (item.status.equals("1")){
            rl_mask.visibility = View.VISIBLE
            ivPlay.visibility = View.GONE
        }else{
            rl_mask.visibility = View.GONE
            ivPlay.visibility = View.VISIBLE
        }
    }
}
