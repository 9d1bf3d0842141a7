/*
 * Holds one HTML banner message with its channel, type and version.
 */
package com.galmeto.base.bean

data class HtmlBannerBean(
        var channel: Int,
        var htmlMsg: String,
        var msgType: String,
        var ver: Int
)
