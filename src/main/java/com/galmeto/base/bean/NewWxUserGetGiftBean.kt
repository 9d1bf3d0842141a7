/*
 * Immutable pair of an integer grab id and an integer count.
 */
package com.galmeto.base.bean

data class NewWxUserGetGiftBean(val grabId: Int, val num: Int)
