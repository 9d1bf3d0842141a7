/*
 * Holds one lucky user's uid, nickname, avatar and grab_num value.
 */
package com.example.basebean.bean

data class LuckyUser(
    val uid: String,
    val nickname: String,
    val avatar: String,
    val grab_num: Int
)
