/*
 * Groups the integer fields maotai_num, need_award, open_num, periodical, my_award and send_uid.
 */
package com.example.basebean.bean

data class MTSendGiftBean(

    val maotai_num: Int,

    val need_award: Int,

    val open_num: Int,

    val periodical: Int,

    val my_award: Int,
    val send_uid: Int
)
