/*
 * Singleton that counts down a chat ban and tells registered listeners the time left on the main
 * thread. While more than one hour remains, an Rx interval ticks hourly. It then restarts itself
 * in minutes, with an offset that accounts for the whole hours already counted. When the minute
 * count reaches zero it clears isBanned and disposes the timer. The timer handle, the ban record
 * and the listener list are shared state held by the one instance.
 */
package com.galbezo.live.silent

import com.galmeto.base.bean.BannedTalkBean
import com.quararen.logger.LogUtil

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit

class BannedChatHelper private constructor() {

    interface BannedChangeListener {
        fun onTimeChange(leftTime: Int, unit: TimeUnit, isBanned: Boolean)
    }

    /**
     * Holder is initialized on first access, so the single instance is created lazily on the first
     * getInstance() call.
     */
    private object Holder {
        val unique = BannedChatHelper()
    }

    companion object {
        fun getInstance(): BannedChatHelper {
            return Holder.unique
        }

        /**
         * Values above 3600 are shown in rounded-up hours, others in rounded-up minutes. For
         * example, 7200 gives "2小时", 3601 gives "2小时" and 3600 gives "60分钟".
         */
        fun getTimeUnitStr(leftTime: Int): String {
            val unit = if (leftTime > 3600) {
                TimeUnit.HOURS
            } else {
                TimeUnit.MINUTES
            }
            if (unit == TimeUnit.HOURS) {
                val time = Math.ceil(leftTime / 3600.toDouble()).toInt()
                return "${time}小时"
            }
            val time = Math.ceil(leftTime / 60.toDouble()).toInt()
            return "${time}分钟"
        }
    }

    private var bannedTalkBean: BannedTalkBean? = null

    private var timer: Disposable? = null

    /**
     * A copy-on-write list lets listeners be added or removed while a notification loop is
     * iterating.
     */
    private val listeners = CopyOnWriteArrayList<BannedChangeListener>()

    // 是否禁言中
    @Volatile var isBanned: Boolean = false
        /**
         * Written only by the countdown subscriber, which runs on the main thread.
         */
        private set

    /**
     * Null when there is no ban record; otherwise it uses the same over-3600 threshold as
     * getTimeUnitStr.
     */
    private val timeUnit: TimeUnit?
        get() {
            val bean = bannedTalkBean ?: return null
            return if (bean.left_time > 3600) {
                TimeUnit.HOURS
            } else {
                TimeUnit.MINUTES
            }
        }

    val timeUnitStr: String
        get() {
            if (timeUnit == TimeUnit.HOURS) {
                return "小时"
            }
            return "分钟"
        }


    /**
     * offset: the seconds the hour timer has already counted when the minute timer takes over.
     */
    private fun startBannedTimer(unit: TimeUnit, offset: Long = 0L) {
        // Disposing first keeps one interval active at a time, including when the hour timer
        // restarts itself in minutes from inside its own subscriber.
        stopBannedTimer()
        // The first tick (0) is emitted immediately and then one per unit; map turns the tick
        // count into whole units left, rounded up.
        timer = Observable.interval(0, 1, unit)
                .map {
                    // Without a record the raw tick is used: 0 switches hours to minutes and then
                    // ends the ban at once.
                    val bean = bannedTalkBean ?: return@map it.toInt()
                    return@map if (unit == TimeUnit.HOURS) {
                        // With left_time 7300, ticks 0, 1 and 2 give 3, 2 and 1, so tick 2
                        // triggers the switch to minutes.
                        Math.ceil(((bean.left_time - it * 3600)) / 3600.toDouble()).toInt()
                    } else {
                        Math.ceil(((bean.left_time - offset - it * 60)) / 60.toDouble()).toInt()
                    }
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    var curUnit = unit
                    if (unit == TimeUnit.HOURS) {
                        if (it <= 1) {
                            // 剩余不足 1 小时时改用分钟计时
                            curUnit = TimeUnit.MINUTES
                            val bean = bannedTalkBean
                            // Continuing 7300: (3 - 1) * 3600 = 7200, so minute ticks give
                            // ceil(100/60)=2, then 1, then 0, which ends the ban.
                            val offset = if (bean == null) 0L else (Math.ceil(bean.left_time / 3600.toDouble()).toLong() - it) * 3600
                            startBannedTimer(TimeUnit.MINUTES, offset)
                            // The minute timer's immediate first tick notifies the listeners.
                            return@subscribe
                        }
                    } else if (it <= 0) {
                        isBanned = false
                        stopBannedTimer()
                        LogUtil.tag("BannedChatHelper").e("banned finish")
                    } else {
                        LogUtil.tag("BannedChatHelper").e("banned time refresh $it $curUnit")
                    }
                    // Listeners get the value with the unit it was computed in; the hour-to-minute
                    // switch returns before reaching here.
                    listeners.forEach { listener ->
                        listener.onTimeChange(it, curUnit, isBanned)
                    }
                }
    }

    fun stopBannedTimer() {
        timer?.dispose()
        timer = null
    }

    /**
     * Adding does not check for duplicates, so registering twice gives two callbacks per tick;
     * remove drops one entry.
     */
    fun regist(listener: BannedChangeListener, regist: Boolean) {
        if (regist) {
            listeners.add(listener)
        } else {
            listeners.remove(listener)
        }
    }
}
