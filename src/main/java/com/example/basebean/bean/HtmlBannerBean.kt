/*
 * Holds one banner message: its HTML text, channel, message type and version number.
 */
package com.example.basebean.bean

data class HtmlBannerBean(
    var channel: Int,
    var htmlMsg: String,
    var msgType: String,
    var ver: Int
)
