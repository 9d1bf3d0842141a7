/*
 * Immutable holder of two integers, isFree and num, with data-class equality and copy.
 */
package com.galmeto.base.bean.yuedu

data class FreeDynamicBean(
    val isFree: Int,
    val num: Int
)
