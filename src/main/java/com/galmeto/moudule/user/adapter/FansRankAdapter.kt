/*
 * Binds each GuardianModel in the fan ranking list to an item_fans_ranking row. The row's rank is
 * not stored on the item; convert works it out from the item's position in the adapter's own data
 * list. The first three positions show a medal image and every later position shows a 1-based
 * number. Taps on the follow button and on the row container are reported through
 * BaseQuickAdapter's child-click callback, so the hosting screen handles them.
 */
package com.galmeto.moudule.user.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quararen.imageloader.ImageLoader
import com.galmeto.base.bean.GuardianModel
import com.galmeto.moudule.user.R
import kotlinx.android.synthetic.main.item_fans_ranking.view.*

class FansRankAdapter : BaseQuickAdapter<GuardianModel, BaseViewHolder>(R.layout.item_fans_ranking, mutableListOf()) {
    override fun convert(helper: BaseViewHolder, item: GuardianModel) {

        // indexOf returns the first entry that equals the item, so two equal items both get the
        // rank of the first one.
        val index = mData.indexOf(item)
        helper.itemView.let {

            it.tvNickName.text = item.nickname
            // the first three ranks show a medal icon instead of the number
            if (index < 3) {
                // Each branch sets the visibility of both views because rows are recycled, and a
                // reused row would otherwise keep the medal or number from its previous item.
                it.rankNumImg.visibility = View.VISIBLE
                it.tvRankNum.visibility = View.GONE
                when (index) {
                    0 -> {
                        it.rankNumImg.setImageResource(R.drawable.ranking_icon_order_1)
                    }
                    1 -> {
                        it.rankNumImg.setImageResource(R.drawable.ranking_icon_order_2)
                    }
                    2 -> {
                        it.rankNumImg.setImageResource(R.drawable.ranking_icon_order_3)
                    }
                }
            } else {
                it.rankNumImg.visibility = View.GONE
                it.tvRankNum.visibility = View.VISIBLE
                // Positions are 0-based, so index 3 is shown as "4".
                it.tvRankNum.text = "${index+1}"
            }

            it.ivUserLevel.setLevel("${item.level}")
            it.tvZhenZhuNum.text = "珍珠:${item.numval}"

            ImageLoader
                    .with(mContext)
                    .url(item.avatar)
                    .placeHolder(R.drawable.default_circle_small)
                    .error(R.drawable.default_circle_small)
                    .into(it.headImg)

            // Only registers the views; the clicks reach whatever OnItemChildClickListener the
            // caller set on this adapter.
            helper.addOnClickListener(R.id.tvFollow)
            helper.addOnClickListener(R.id.ll_fans_item)
        }
    }


}
