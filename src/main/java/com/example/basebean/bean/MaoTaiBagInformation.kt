/*
 * Holds a title, a description heading and text, and ticket and vip image URLs.
 */
package com.example.basebean.bean

data class MaoTaiBagInformation(
    val desc: String,
    val descTitle: String,
    val ticketImageUrl: String,
    val title: String,
    val vipImageUrl: String
)
