package com.galmeto.base.bean

/**
 * Intimacy totals are kept as Strings, while keepdays is an Int.
 */
data class Mem (
        val auid:String, // 该群组的超管
        val avatar:String, // 头像
        val change_time:String, // 入群时间
        val fans_level:String, // 成员群等级
        val fans_name:String, // 群组名字
        val keepdays:Int, // 入群天数
        val nickname:String,  // 微信昵称
        val total_intimacy: String, // 累计群亲密度
        val uid:String, // 用户编号
        val week_intimacy: String // 周累计群亲密度
)
