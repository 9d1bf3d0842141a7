/*
 * Shows a list of OperateAction items, each rendered from one layout as an icon plus a title. The
 * adapter passes each item to its own view holder, which looks up both views once when it is
 * created.
 */
package com.galmeto.chatinput

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galmeto.chatinput.bean.OperateAction

class OperateActionAdapter(data: List<OperateAction>) :
    BaseQuickAdapter<OperateAction, OperateActionAdapter.OperateViewHolder>(
        R.layout.base_chat_input_operate_item,
        data
    ) {

    override fun convert(helper: OperateViewHolder?, item: OperateAction?) {
        // Both the holder and the item may be null here; either null leaves the row untouched.
        helper?.setViewData(item)
    }

    class OperateViewHolder(view: View): BaseViewHolder(view) {
        private val iconIv: ImageView = getView(R.id.iconIv)
        private val nameTv: TextView = getView(R.id.titleTv)

        fun setViewData(item: OperateAction?) {
            // A null item leaves the views showing whatever the recycled row last held.
            item?.apply {
                iconIv.setImageResource(item.icon)
                nameTv.text = item.title
            }
        }
    }
}
