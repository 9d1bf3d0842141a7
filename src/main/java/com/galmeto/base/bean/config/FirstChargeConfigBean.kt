/*
 * Immutable data holder with string id, type and two image fields, plus an integer cash amount.
 */
package com.galmeto.base.bean.config

data class FirstChargeConfigBean(
    val id: String,
    val type: String,
    val button_img: String,
    val img_url: String,
    val cash:Int
)
