/*
 * Binds each AreaBean to the default city row by writing its name into the row's text view; the
 * adapter starts with an empty list that callers fill through the base adapter's data methods.
 */
package com.galmeto.moudule.user.selectcity.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galmeto.moudule.user.R
import com.galmeto.moudule.user.selectcity.AreaBean

class CityListAdapter : BaseQuickAdapter<AreaBean, BaseViewHolder>(R.layout.item_city_default_layout, ArrayList<AreaBean>()) {
    override fun convert(helper: BaseViewHolder, item: AreaBean) {
        val view = helper.itemView.findViewById<TextView>(R.id.tvListItemName)
        view.setText(item.name)
    }
}
