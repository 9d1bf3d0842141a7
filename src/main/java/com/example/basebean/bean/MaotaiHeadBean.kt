/*
 * Holds header counts, with open_num as a String, plus the lastLuckyUser record and totalJoin.
 */
package com.example.basebean.bean

data class MaotaiHeadBean(
    val myAward: Int,
    val num: Int,
    val open_num: String,
    val periodical: Int,
    val lastLuckyUser: LuckyUser,
    val totalJoin: Int
)
