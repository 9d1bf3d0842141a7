/*
 * Holds two reassignable strings, isfree and rem, kept as text rather than numbers.
 */
package com.galmeto.base.bean

data class CanSendMessageBean(
    var isfree:String,
    var rem:String
)
