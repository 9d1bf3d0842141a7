/*
 * String helpers for the UI: toasts shown through the app-wide context from AppCache, formatting
 * of coin amounts, masked phone numbers and ages from birth dates, and a search that groups
 * positions of one character into pairs. The formatting helpers throw on malformed input rather
 * than returning a fallback.
 */
package com.galmeto.base.ext

import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.TextView
import android.widget.Toast
import com.quararen.toast.ToastUtil
import com.quararen.ut.AppCache
import com.galmeto.base.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

//<editor-fold desc="StringExt">
fun String.checkNull(call: () -> Unit) {
  // Only an empty receiver is skipped; a blank one such as a single space still runs the callback.
  if (!TextUtils.isEmpty(this)) {
    call.invoke()
  }
}

fun String.asCenterToast() {
  val view = LayoutInflater.from(AppCache.getContext()).inflate(R.layout.center_toast, null)
  val textView: TextView = view.findViewById(R.id.tvTip)
  textView.text = this
  // Uses the inflated layout with centered gravity; unlike asToast, empty text is not skipped.
  Toast(AppCache.getContext()).also {
    it.view = view
    it.duration = Toast.LENGTH_SHORT
    it.setGravity(Gravity.CENTER, 0, 0)
    it.show()
  }

}

fun String.asToast(context: Context?) {
  this.checkNull {
    try {
      ToastUtil.show(context, this)
    } catch (e: Exception) {
      e.printStackTrace()
    }
  }
}

fun String.asToast() {
  this.asToast(AppCache.getContext())
}

/**
 *
 * 代表金币的字符串格式化
 * [100](#100) = 100.00
 * [100000](#100000) = 10.00万
 * [100000000](#100000000) = 1.000亿
 */
fun String.coinNumformat(): String {
  var s = this
  // The unit is cut off before parsing, so "10.00万" parses as 10 and comes back as "10.00", not
  // rescaled.
  if (s.contains("万")) {
    s = s.split("万".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[0]
  }
  if (s.contains("亿")) {
    s = s.split("亿".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[0]
  }
  val n = s.toFloat()
  // "100000" gives 10.00万, "123456789" gives 1.235亿, and "99999" gives 99999.00.
  return when {
    (n >= 100000 && n < 100000000) -> String.format("%.2f", (n / 10000)) + "万"
    n >= 100000000 -> String.format("%.3f", n / 100000000f) + "亿"
    else -> String.format("%.2f", s.toFloat())
  }
}

fun String.phoneFormat(): String {
  // Needs at least seven characters: "13812345678" becomes "138****5678"; shorter input throws
  // StringIndexOutOfBoundsException.
  val begin = this.substring(0, 3)
  val end = this.substring(7, this.length)
  return "$begin****$end"
}

fun String.birthDayAgeFormat(): Int {
  val created = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(this)
  val calendar = Calendar.getInstance()
  val curYear = calendar.get(Calendar.YEAR)
  val curMonth = calendar.get(Calendar.MONTH)
  val curDay = calendar.get(Calendar.DAY_OF_MONTH)
  calendar.time = created
  val createdYear = calendar.get(Calendar.YEAR)
  val createdMonth = calendar.get(Calendar.MONTH)
  val createdDay = calendar.get(Calendar.DAY_OF_MONTH)
  var age = curYear - createdYear
  // Drops a year if this year's birthday has not come yet: same month but an earlier day, or an
  // earlier month.
  if (curMonth <= createdMonth && (curMonth != createdMonth || curDay < createdDay)) {
    age--
  }
  return age
}

fun String.searchAllIndex(key: String): List<List<Int>> {
  //<editor-fold desc="部分代码">
  val indexs: MutableList<Int> = ArrayList()

  for ((index, char) in this.toCharArray().withIndex()) {
    // Each character is compared as a one-character string, so a longer key never matches and
    // yields an empty result.
    if (char.toString() == key) {
      indexs.add(index)
    }
  }
  //</editor-fold>

  return averageAssignFixLength(indexs, 2)
}

/**
 * 按照要求的长度，分割list
 */
private fun <T> averageAssignFixLength(
  source: List<T>?,
  splitItemNum: Int
): List<List<T>> {
  //<editor-fold desc="部分代码">
  val result: MutableList<List<T>> = ArrayList()
  // Null, empty or a non-positive group size yields an empty list.
  if (source != null && !source.isEmpty() && splitItemNum > 0) {
    if (source.size <= splitItemNum) {
      //source的size小于每组的个数，则不分组，将source直接加入到结果中
      result.add(source)
    } else {
      // Rounds the group count up: 5 items in groups of 2 give [0,2), [2,4) and [4,5).
      val splitNum: Int = if (source.size % splitItemNum == 0) { //刚好能分组整除
        source.size / splitItemNum
      } else { //不能整除有余数
        source.size / splitItemNum + 1
      }
      for (i in 0 until splitNum) {
        val value: List<T> = if (i < splitNum - 1) {
          // Groups are subList views backed by source, so changes to source show through them.
          source.subList(i * splitItemNum, (i + 1) * splitItemNum)
        } else {
          source.subList(i * splitItemNum, source.size)
        }
        result.add(value)
      }
    }
  }
  //</editor-fold>
  return result
}
//</editor-fold>
