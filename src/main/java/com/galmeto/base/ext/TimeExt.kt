package com.galmeto.base.ext

/**
 * 毫秒时间的显示文字，同 getTime(timeMills)
 */
fun Long.getTime(): String = getTime(this)
