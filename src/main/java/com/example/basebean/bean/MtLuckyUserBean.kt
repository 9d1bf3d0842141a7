/*
 * Immutable lucky-user record; grab_num is an Int here, unlike the String in MtGrabFlowBean.
 */
package com.example.basebean.bean

data class MtLuckyUserBean(
    val desc: String,
    val flag: String,
    val init_time: String,
    val nickname: String,
    val uid: String,
    val avatar: String,
    val grab_num:Int
)
