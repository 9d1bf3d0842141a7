package com.galmeto.base.bean

/**
 * All fields are non-null; open_num is a String, unlike num.
 */
data class MaotaiHeadBean(
        val myAward: Int, //0：未中奖   1：中奖
        val num: Int, //苹果数
        val open_num: String, //开奖结果，一秒乘数
        val periodical: Int, //期数
        val lastLuckyUser: LuckyUser, //上期幸运玩家各个字段跟UserInfo一致）
        val totalJoin: Int //总参与人数
)
