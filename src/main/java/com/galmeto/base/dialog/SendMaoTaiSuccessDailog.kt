/*
 * Non-cancelable, centered notice. The close icon only dismisses. The other button dismisses and
 * then posts the MAOTAI_SELECT_BAG_GIFT event on the default EventBus. The message states 1 /
 * MaotaiHelper.MT_TOTALNUM as a percentage with two decimals.
 */
package com.galmeto.base.dialog

import android.widget.ImageView
import android.widget.TextView
import com.galmeto.base.R
import com.galmeto.base.bean.event.MessageEvent
import com.galmeto.base.dialog.lifecycledialog.BaseDialogFragment
import com.galmeto.base.dialog.lifecycledialog.gravity.GravityEnum
import com.galmeto.live.room.maotai.MaotaiHelper
import org.greenrobot.eventbus.EventBus
import java.math.BigDecimal

class SendMaoTaiSuccessDailog : BaseDialogFragment() {
    init {
        applyGravityStyle(GravityEnum.Center)
        applyCancelable(false)
    }

    override fun getViewLayoutId() = R.layout.dialog_sendmaotaisuccess

    override fun init() {
        requireView().findViewById<ImageView>(R.id.close).setOnClickListener {
            dismiss()
        }
        requireView().findViewById<TextView>(R.id.tvGet).setOnClickListener {
            dismiss()
            EventBus.getDefault().post(MessageEvent("MAOTAI_SELECT_BAG_GIFT"))
        }
        // With MT_TOTALNUM 300, divide returns 0.0033, which formats as "0.33". A zero total makes
        // divide return 0, shown as "0.00".
        var ratio = divide(1f, MaotaiHelper.MT_TOTALNUM)
        val format = String.format("%.2f", ratio * 100)

        val textView2 = requireView().findViewById<TextView>(R.id.tv2)
        textView2.text = "每送出一个干杯礼物就可增加" + format + "%的赢茅机率哦！"
    }


    /**
     * Divides to four decimal places, rounding half up. Each float goes through toString so
     * BigDecimal works on its short decimal form rather than its binary value. Any failure, such
     * as a zero divisor, yields 0.
     */
    fun divide(dividend:Float,divisor:Float):Float{
        val dividendDecimal = BigDecimal(dividend.toString())
        val divisorDecimal = BigDecimal(divisor.toString())
        try {
            return dividendDecimal.divide(divisorDecimal, 4, BigDecimal.ROUND_HALF_UP).toFloat()
        }catch (e:Exception){

        }

        return 0f
    }


}
