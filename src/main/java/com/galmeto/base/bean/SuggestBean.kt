package com.galmeto.base.bean

/**
 * A row of the suggest_data table: the text sent, where it came from (app name), the app version
 * and the device.
 */
class SuggestBean(
    var content: String?,
    var appName: String?,
    var version: String?,
    var device: String?
)
