/*
 * Binds the picked-image grid on the publish screen, where each entry shows either as a picture
 * tile with a close button or, when it is the last entry and flagged as add, as an add tile. Tile
 * sizes are worked out from the RecyclerView width on every bind so that four tiles fill a row.
 * Clicks on the close and add views go to the owning screen's child-click listener.
 */
package com.talbevia.live.activity.main.social

import android.view.View

import com.talbevia.live.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quararen.imageloader.ImageLoader
import com.quararen.ut.ViewUtil
import com.example.basebean.bean.PublishPicBean
import kotlinx.android.synthetic.main.item_publish_dynamic_pic.view.*

private const val PICMAX = 9

class NewPushPicAdapter :
        BaseQuickAdapter<PublishPicBean, BaseViewHolder>(
                R.layout.item_publish_dynamic_pic,
                ArrayList<PublishPicBean>()
        ) {

    override fun convert(viewHolder: BaseViewHolder, item: PublishPicBean) {
        // The add tile is recognised only in the last position, so every earlier entry is drawn as
        // a picture.
        val position = data.indexOf(item)
        if (position == data.size - 1) {
            if (data[position].isAdd) {
                viewHolder.itemView.clPic.visibility = View.GONE
                viewHolder.itemView.conAdd.visibility = View.VISIBLE
                // Before layout the width is 0 and the scale would come out negative, so sizing
                // the add tile waits until the list has been measured.
                if (recyclerView.width == 0) {
                    recyclerView.post {
                        scaleToColumn(viewHolder.itemView.conAdd, ViewUtil.dip2px(84F))
                    }
                    viewHolder.addOnClickListener(R.id.ivClose)
                    viewHolder.addOnClickListener(R.id.conAdd)
                    return
                } else {
                    scaleToColumn(viewHolder.itemView.conAdd, ViewUtil.dip2px(84F))
                }
                viewHolder.addOnClickListener(R.id.ivClose)
                viewHolder.addOnClickListener(R.id.conAdd)
                return
            }
        }

        viewHolder.itemView.clPic.visibility = View.VISIBLE
        viewHolder.itemView.conAdd.visibility = View.GONE
        ImageLoader.with(mContext)
                .url(item.picPath)
                .into(viewHolder.getView(R.id.ivPic))

        scaleToColumn(viewHolder.itemView.clPic, ViewUtil.dip2px(84F))

        scaleToColumn(viewHolder.itemView.ivPic, ViewUtil.dip2px(76F))

        scaleToColumn(viewHolder.itemView.ivClose, ViewUtil.dip2px(21F))

        viewHolder.addOnClickListener(R.id.ivClose)
        viewHolder.addOnClickListener(R.id.conAdd)
    }

    // Scales a square view from its 84dp design size to fit four columns in the list width
    fun scaleToColumn(targetView: View, sourceWidth: Int) {
        // Example at 3 px per dp with a 1080 px wide list: (1080 - 72) / 4 / 252 = 1.0, so an 84dp
        // source becomes 252 px and the 76dp image becomes 228 px.
        val scale = (recyclerView.width - ViewUtil.dip2px(24F)) / 4F/ ViewUtil.dip2px(84F)
        val params = targetView.layoutParams
        params.height = (sourceWidth * scale).toInt()
        // Width copies height so the tile stays square.
        params.width = params.height
        targetView.layoutParams = params
    }

}
