/*
 * Extensions and top-level helpers for UI code: an Rx operator that toggles a view model's loading
 * LiveData around a subscription, a click listener that drops clicks arriving within a second of
 * the last accepted one, reflection setters for RecyclerView fling limits, and a formatter that
 * renders a timestamp relative to today. The click throttle keeps its last-click time in one
 * file-level variable, so every view wired through doubleCheckClick shares the same window.
 */
package com.galmeto.base.ext

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.quararen.frame.mvvm.architecture.BaseViewModel
import io.reactivex.Observable
import java.text.SimpleDateFormat
import java.util.Calendar

/**
 * 订阅时进入loading状态，结束时取消loading状态
 */
fun <T> Observable<T>.withShowLoading(viewModel: BaseViewModel): Observable<T> {
    // doFinally runs on completion, error or disposal, so the flag is reset however the stream
    // ends; assigning LiveData.value requires the main thread.
    return doFinally {
        viewModel.showLoadingLiveData.value = false

    }.doOnSubscribe {
        viewModel.showLoadingLiveData.value = true

    }
}

//扩展函数，防抖
fun View.doubleCheckClick(func: (view: View) -> Unit) {
    this.setOnClickListener {
        if (!isFastDoubleClick()) {
            func(it)
        }
    }
}

private var lastClickTime = 0L
private const val TIME = 1000 //这是时间间隔
fun isFastDoubleClick(): Boolean {
    val currentTime = System.currentTimeMillis()
    val timeD = currentTime - lastClickTime
    // Example: an accepted click at 5000 ms and another at 5600 ms give 600, inside 1..999, so the
    // second is rejected and lastClickTime stays at 5000; a gap of 0 or less counts as a new
    // click.
    if (timeD in 1 until TIME) {
        return true
    }
    lastClickTime = currentTime
    return false
}

fun RecyclerView.setMaxFlingVelocity(velocity: Int) {
    //RecyclerView的fling最大速度
    try {
        // getDeclaredField searches only the runtime class, so this succeeds only when the
        // receiver's class itself declares the field; otherwise the exception is printed and
        // nothing changes.
        val field =
            this.javaClass.getDeclaredField("mMaxFlingVelocity")
        field.isAccessible = true
        field.set(this, velocity)
    } catch (e: Exception) {
        e.printStackTrace()
    }

}

fun RecyclerView.setMinFlingVelocity(velocity: Int) {
    try {
        val field =
            this.javaClass.getDeclaredField("mMinFlingVelocity")
        field.isAccessible = true
        field.set(this, velocity)
    } catch (e: Exception) {
        e.printStackTrace()
    }

}

//获取时间方法
public fun getTime(timeMills: Long): String {
    val startCal: Calendar = Calendar.getInstance()
    startCal.setTimeInMillis(timeMills);
    val nowCal = Calendar.getInstance()
    val startYear = startCal.get(Calendar.YEAR)
    val startDay = startCal.get(Calendar.DAY_OF_YEAR)
    val nowYear = nowCal.get(Calendar.YEAR)
    val nowDay = nowCal.get(Calendar.DAY_OF_YEAR)
    startCal.clear()
    nowCal.clear()
    var type = -1
    // Different years keep type at -1 and get the full date; within one year a 3-day gap is capped
    // to 2, and a later time in the same year gives a negative type, also using the full date.
    if (nowYear - startYear == 0) {
        type = nowDay - startDay
        if (type > 1) {
            type = 2
        }
    }
    var pattern: String?
    when (type) {
        0 -> pattern = "今天 HH:mm"
        1 -> pattern = "昨天 HH:mm"
        2 -> pattern = "MM/dd HH:mm"
        else -> pattern = "yyyy年MM月dd日 HH:mm"
    }
    val sdf = SimpleDateFormat(pattern)
    return sdf.format(timeMills)
}
