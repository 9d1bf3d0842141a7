/*
 * Binds a mixed RecyclerView list of AdUserBean rows, where each bean's item type picks a user
 * card (0) or a native express ad slot (1). User cards are filled directly from the bean's fields.
 * Ad rows attach listeners to the bean's TTNativeExpressAd and then call render(). The rendered
 * view enters the row's FrameLayout only from the render-success callback. Choosing a dislike
 * reason on an ad removes that row from mData and refreshes the list.
 */
package com.talbevia.live.activity.main.reswipecard

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import com.talbevia.live.R
import com.bytedance.sdk.openadsdk.TTAdDislike
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quararen.imageloader.ImageLoader
import com.quararen.logger.LogUtil
import com.galmeto.base.adMore.util.UIUtils
import com.galmeto.base.bean.AdUserBean

class NewCardAdapter : BaseMultiItemQuickAdapter<AdUserBean, BaseViewHolder>(mutableListOf()) {

    init {
        // The numbers registered here must equal the itemType values the beans carry, or convert's
        // when has no matching branch.
        addItemType(0, R.layout.item_home_sub)
        addItemType(1, R.layout.listitem_ad_native_express2)
    }

    override fun convert(helper: BaseViewHolder, item: AdUserBean) {
        when (helper.itemViewType) {
            0 -> {
                helper.addOnClickListener(R.id.ivCover)

                ImageLoader.with(mContext)
                    .url(item.avatar)
                    .placeHolder(R.drawable.demo)
                    .thumbnail(0.1f)
                    .into(helper.getView(R.id.ivCover))
                helper.setText(R.id.tvName, "${item.nickName},当前状态：${item.currState}")
                // setGone shows tvOnline only when userId divides by 3. With userId 6 the badge
                // shows and tvTime below reads the sport preference; with userId 7 the badge is
                // hidden and tvTime reads lookFor.
                helper.setGone(R.id.tvOnline, (item.userId).toLong()%3 == 0L)
                helper.setText(
                    R.id.tvHeight,
                    String.format("%s/%s·%s", item.height, item.weight, item.sex)
                )

                helper.setText(R.id.tvHotValue, "${item.hotValue}人气")
                helper.setText(
                    R.id.tvTime,
                    if (item.userId.toLong() % 3 == 0L) "擅长的运动：${ item.preference}" else "中意：${item.lookFor}"
                )
            }
            1 -> {
                try {
                    var adContainerView = helper.getView<FrameLayout>(R.id.fm_ad_root)
                    var ad = item.gmNativeAd as TTNativeExpressAd
                    // The container is tagged with the ad it was last bound to, and a recycled
                    // holder rebound to another ad overwrites this tag.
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
                                // Drops the row at the holder's current adapter position, then
                                // rebinds every row, so later rows move up by one.
                                mData.removeAt(helper.adapterPosition)
                                notifyDataSetChanged()
                            }

                            override fun onCancel() {
                                LogUtil.d("dislike 点击了取消")

                            }

                            override fun onShow() {

                            }
                        })

                    ad.setExpressInteractionListener(object : TTNativeExpressAd.ExpressAdInteractionListener {
                        override fun onAdShow(
                            p0: View?,
                            p1: Int
                        ) {
                        }

                        override fun onRenderFail(
                            view: View,
                            msg: String,
                            code: Int
                        ) {
                        }

                        override fun onRenderSuccess(p0: View?, p1: Float, p2: Float) {
                            // A render that finishes after this holder was rebound to a different
                            // ad is ignored, so an earlier ad never fills the container.
                            if (adContainerView.getTag(R.id.fm_ad_root) !== ad) return
                            var viewGroup = ad.expressAdView
                            // addView throws for a view that already has a parent, so the express
                            // view goes through removeFromParent and the container is emptied of
                            // any earlier ad first.
                            UIUtils.removeFromParent(viewGroup)
                            adContainerView.removeAllViews()
                            adContainerView.addView(viewGroup)
                        }

                        override fun onAdClicked(p0: View?, p1: Int) {

                        }
                    })
                    // Listeners are registered before render() so its result reaches
                    // onRenderSuccess. Any exception above, such as a failed cast of gmNativeAd or
                    // mContext, is caught and printed, leaving the container as it was.
                    ad.render()
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Reports exactly the data list size.
     */
    override fun getItemCount(): Int {
        return mData.size
    }
}
