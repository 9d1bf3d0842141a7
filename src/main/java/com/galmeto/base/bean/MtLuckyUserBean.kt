/*
 * Immutable record of one user's lucky-grab entry, holding profile fields, text fields and an
 * integer grab count.
 */
package com.galmeto.base.bean

data class MtLuckyUserBean(val desc: String,
                           val flag: String,
                           val init_time: String,
                           val nickname: String,
                           val uid: String,
                           val avatar: String,
                           val grab_num: Int)
