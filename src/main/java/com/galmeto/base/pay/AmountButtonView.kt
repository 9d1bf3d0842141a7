/*
 * A fixed 100x60 dp text button whose label is chosen once in init from the wrapper's type. It
 * sets no click handling of its own; PayFlowLayout adds the click listener and the selected state.
 */
package com.galmeto.base.pay

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import com.galmeto.base.R
import com.galmeto.base.bean.RechargeListBeanWrap
import com.quararen.ut.ViewUtil

/**
 * 充值面板的一个按钮：金币档位显示“N金币 / ¥M”（首充档位加“首充”），贵族和网页充值各显示其名称。
 */
class AmountButtonView(context: Context, isFirstCharge: Boolean, val goldBean: RechargeListBeanWrap) :
    AppCompatTextView(context) {

    init {
        layoutParams = ViewGroup.LayoutParams(ViewUtil.dip2px(100f), ViewUtil.dip2px(60f))
        gravity = Gravity.CENTER
        setBackgroundResource(R.drawable.pay_amount_button_bg)
        setTextColor(context.resources.getColor(R.color.pay_amount_text))
        textSize = 13f
        val bean = goldBean.rechargeListBean
        text = when (goldBean.type) {
            // For type 0 with coins 60 and rmb 6, the label reads "60金币\n¥6"; a null bean prints
            // "null" in both places.
            0 -> (if (isFirstCharge) "首充 " else "") + "${bean?.coins}金币\n¥${bean?.rmb}"
            // Type 1 gets the noble label, and every type other than 0 or 1 gets the web recharge
            // label.
            1 -> context.getString(R.string.pay_amount_noble)
            else -> context.getString(R.string.pay_amount_web)
        }
    }
}
