/*
 * Immutable message record; fansTalk is the only Int field, the rest are Strings.
 */
package com.example.basebean.bean

data class Msg(
    val fansTalk: Int,
    val fans_level: String,
    val fans_name: String,
    val nickname: String,
    val uid: String,
    val userid: String
)
