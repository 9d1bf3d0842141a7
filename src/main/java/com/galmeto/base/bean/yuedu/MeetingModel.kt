/*
 * Immutable record of six string profile fields; age and sex stay strings rather than numbers.
 */
package com.galmeto.base.bean.yuedu

data class MeetingModel(
    val auid: String,
    val nickname: String,
    val age: String,
    val sex: String,
    val sign: String,
    val avatar: String
)
