/*
 * Binds AdSourceBookBean rows in one RecyclerView list as either moment posts (type 0) or native
 * express ads (type 1). Post rows load the cover and avatar images, set nickname and content, and
 * pass tvReport clicks to the adapter's child-click listener. Ad rows register dislike and
 * interaction listeners on the bean's TTNativeExpressAd before rendering it. The container is
 * filled only when rendering succeeds for the ad still tagged on it.
 */
package com.talbevia.live.activity.main.social

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.talbevia.live.R
import com.bytedance.sdk.openadsdk.TTAdDislike
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quararen.imageloader.ImageLoader
import com.quararen.logger.LogUtil
import com.quararen.widget.RoundImageView
import com.galmeto.base.adMore.util.UIUtils
import com.galmeto.base.bean.AdSourceBookBean
import de.hdodenhof.circleimageview.CircleImageView

class MomentListAdapter :
    BaseMultiItemQuickAdapter<AdSourceBookBean, BaseViewHolder>(mutableListOf()) {

    init {
        // Each bean's itemType must be 0 or 1 to reach a branch in convert.
        addItemType(0, R.layout.item_moment_list)
        addItemType(1, R.layout.listitem_ad_native_express)
    }

    override fun convert(helper: BaseViewHolder, item: AdSourceBookBean) {
        when (helper.itemViewType) {
            0 -> {
                ImageLoader.with(mContext)
                    .url(item.cover)
                    .error(R.drawable.moments_loading_img_picture_hor)
                    .placeHolder(R.drawable.moments_loading_img_picture_hor)
                    .into(helper.itemView.findViewById<RoundImageView>(R.id.ivMomentView))
                ImageLoader.with(mContext)
                    .url(item.avatar)
                    .error(R.drawable.default_circle_small)

                    .into(helper.itemView.findViewById<CircleImageView>(R.id.ivAvatar))

                helper.itemView.findViewById<TextView>(R.id.tvNickName).text = item.nickname
                helper.itemView.findViewById<TextView>(R.id.tvMomentContent).text = item.content


                // tvReport clicks go to the adapter's item-child click listener set by the host,
                // which receives the view and position.
                helper.addOnClickListener(com.talbevia.live.R.id.tvReport)
            }
            1 -> {
                try {
                    var adContainerView = helper.getView<FrameLayout>(R.id.fm_ad_root)
                    var ad = item.gmNativeAd as TTNativeExpressAd
                    // Tagging the container with the ad being bound lets onRenderSuccess tell
                    // whether this holder still belongs to that ad.
                    adContainerView.setTag(R.id.fm_ad_root, ad)

                    ad.setDislikeCallback(
                        mContext as Activity,
                        object : TTAdDislike.DislikeInteractionCallback {
                            override fun onSelected(
                                position: Int,
                                value: String?,
                                enforce: Boolean
                            ) {
                                LogUtil.d("点击 $value")
                                // Selecting a dislike reason drops this ad row from mData and
                                // redraws the whole list, shifting later rows up by one position.
                                mData.removeAt(helper.adapterPosition)
                                notifyDataSetChanged()
                            }

                            override fun onCancel() {
                                LogUtil.d("dislike 点击了取消")

                            }

                            override fun onShow() {

                            }
                        })

                    ad.setExpressInteractionListener(object :
                        TTNativeExpressAd.ExpressAdInteractionListener {
                            override fun onAdShow(
                                p0: View?,
                                p1: Int
                            ) {

                            }

                            override fun onRenderFail(
                                p0: View?,
                                p1: String?,
                                p2: Int
                            ) {
                            }

                            override fun onRenderSuccess(p0: View?, p1: Float, p2: Float) {
                                // Render results come through this callback, possibly after the
                                // holder has been recycled. If the tag now points at another ad,
                                // this result is dropped.
                                if (adContainerView.getTag(R.id.fm_ad_root) !== ad) return
                                var viewGroup = ad.expressAdView
                                // The express view is detached from any earlier parent and the
                                // container is emptied, because a View may have only one parent
                                // and the row must show exactly one ad.
                                UIUtils.removeFromParent(viewGroup)
                                adContainerView.removeAllViews()
                                adContainerView.addView(viewGroup)
                            }

                            override fun onAdClicked(p0: View?, p1: Int) {

                            }
                        })
                    // Rendering starts only after both listeners are set, so a success result is
                    // never missed.
                    ad.render()
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }
        }
    }
}
