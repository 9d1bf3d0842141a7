/*
 * Binds privileges to item_privilege rows, showing each privilege's name and icon. The rows
 * reflect whether the privilege has been obtained. Taps on the icon are registered as child
 * clicks, to be handled by whoever owns the adapter.
 */
package com.galmeto.moudule.user.vip

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galmeto.moudule.user.R

class PrivilegeAdapter() :
    BaseQuickAdapter<PrivilegeAdapter.Privilege, BaseViewHolder>(R.layout.item_privilege, mutableListOf()) {

    override fun convert(helper: BaseViewHolder, item: Privilege) {
        helper.itemView.findViewById<TextView>(R.id.tvName).text = item.name

        helper.itemView.findViewById<ImageView>(R.id.ivIcon).setImageResource(item.icon)

        // Both views take their selected state from isGet, so selector drawables or colors in the
        // layout can style obtained and unobtained privileges differently.
        helper.itemView.findViewById<TextView>(R.id.tvName).isSelected = item.isGet

        helper.itemView.findViewById<ImageView>(R.id.ivIcon).isSelected = item.isGet

        helper.addOnClickListener(R.id.ivIcon)
    }

    /**
     * @param isGet 是否获得
     * */
    class Privilege(val name: String, val icon: Int, var isGet: Boolean = false)
}
