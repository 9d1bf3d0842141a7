/*
 * Shows official notifications as list rows, each with its title, a send time and a title colour
 * that tells the user whether the notice leads anywhere. The time is rendered relative to the
 * device's current date: "今天" for today, "昨天" for yesterday, or a full date otherwise. The whole
 * content view is registered as a child click, so the host handles taps through the adapter's
 * child-click listener.
 */
package com.galmeto.module.chat.office

import android.graphics.Color
import android.text.TextUtils
import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.example.basebean.bean.OfficialMsgBean
import com.galmeto.module.chat.R

import java.text.SimpleDateFormat
import java.util.Calendar

import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.chat_official_message_item.view.*

/**
 * @Description:官方通知adapter
 *
 */
class OfficialMessageAdapter: BaseQuickAdapter<OfficialMsgBean, OfficialMessageAdapter.OfficialViewHolder>(R.layout.chat_official_message_item, ArrayList()) {

    inner class OfficialViewHolder(override val containerView: View): BaseViewHolder(containerView), LayoutContainer {

        fun setViewData(item: OfficialMsgBean?) {
            if (item != null) {
                containerView.contentTv.text = item.title
                // init_time is in seconds and Calendar works in milliseconds, so 60 becomes 60000.
                containerView.timeTv.text = getTime(item.init_time * 1000)
                // The detail button is hidden on every bound row.
                containerView.detailBtn.visibility = View.GONE
                // TextUtils.isEmpty treats null as empty, so the title is dark only when both link
                // fields are null or "". If either one has text, the title turns red.
                if (TextUtils.isEmpty(item.new_jump) && TextUtils.isEmpty(item.href)) {
                    containerView.contentTv.setTextColor(Color.parseColor("#191919"))
                } else {
                    containerView.contentTv.setTextColor(Color.parseColor("#F3455B"))
                }

                addOnClickListener(R.id.contentView)
            }
        }

        //时间转换
        private fun getTime(timeMills: Long): String {
            var eventCal = Calendar.getInstance()
            eventCal.timeInMillis = timeMills
            var nowCal = Calendar.getInstance()
            val eventYear = eventCal.get(Calendar.YEAR)
            val eventDay = eventCal.get(Calendar.DAY_OF_YEAR)
            val nowYear = nowCal.get(Calendar.YEAR)
            val nowDay = nowCal.get(Calendar.DAY_OF_YEAR)

            eventCal.clear()
            nowCal.clear()
            // Day numbers are compared only within the same calendar year. For example, an event
            // on day 120 seen on day 121 gives 1, which shows "昨天". A year change gives -1, so 31
            // December seen on 1 January shows the full date. A future time in the same year gives
            // a negative value and also falls to the full date.
            val dayDis =
                if (nowYear - eventYear != 0) -1
                else nowDay - eventDay
            when (dayDis) {
                0 -> {
                    // SimpleDateFormat uses the default locale and time zone, and it accepts the
                    // Long millisecond value because format takes any Number.
                    return SimpleDateFormat("今天 HH:mm").format(timeMills)
                }
                1 -> {
                    return SimpleDateFormat("昨天 HH:mm").format(timeMills)
                }
                else -> {
                    return SimpleDateFormat("yyyy年MM月dd日 HH:mm").format(timeMills)
                }
            }
        }
    }

    override fun convert(helper: OfficialViewHolder?, item: OfficialMsgBean?) {
        helper?.setViewData(item)
    }
}
