package com.galmeto.base.bean

/**
 * Equality covers all four fields, including grab_num.
 */
data class LuckyUser(
    val uid: String,//中奖用户 user_id
    val nickname: String,//中奖用户昵称
    val avatar: String,//中奖用户头像
    val grab_num: Int//抢订单的金额
)
