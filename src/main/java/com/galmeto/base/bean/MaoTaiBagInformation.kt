/*
 * Holds display texts and image URLs for a MaoTai bag.
 */
package com.galmeto.base.bean

data class MaoTaiBagInformation(
    val desc: String,
    val descTitle: String,
    val ticketImageUrl: String,
    val title: String,
    val vipImageUrl: String,
)
