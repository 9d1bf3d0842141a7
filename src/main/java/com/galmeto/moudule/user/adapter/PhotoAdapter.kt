/*
 * Binds photo items to item_photo cells. Each cell shows the image at path with 16 dp rounded
 * corners and placeholder and error fallbacks, and a mask overlay when the item's status is "1".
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
import kotlinx.android.synthetic.main.item_photo.view.*

class PhotoAdapter : BaseQuickAdapter<PhotoOrVideoBeen, BaseViewHolder>(R.layout.item_photo, mutableListOf()) {
    override fun convert(helper: BaseViewHolder, item: PhotoOrVideoBeen) {

        Glide.with(mContext)
                .load(item.path)
                .apply(RequestOptions().transform(RoundedCorners(ScreenUtils.dip2px(mContext, 16f))).placeholder(R.drawable.default_square_small).error(R.drawable.default_square_small))
                .into(helper.itemView.ivCover)

        val rl_mask = helper.itemView.rl_mask

        // Both branches set the mask's visibility because recycled cells would otherwise keep the
        // previous item's overlay.
        if (item.status.equals("1")){
            rl_mask.visibility = View.VISIBLE
        }else{
            rl_mask.visibility = View.GONE
        }
    }
}
