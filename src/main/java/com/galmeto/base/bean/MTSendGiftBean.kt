package com.galmeto.base.bean

/**
 * Equality and copy() cover all six Int fields.
 */
data class MTSendGiftBean(
        val maotai_num: Int,
        //密令奖励的蓝钻门票价值
        val need_award: Int,
        //密令开启的次数
        val open_num: Int,
        val periodical: Int,
        //开启密令后 奖励的蓝钻金额 如果不等于0 直接给用户弹提示框
        val my_award: Int,
        val send_uid: Int
)
