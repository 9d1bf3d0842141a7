package com.galmeto.base.bean

/**
 * fans_level is a String; is_anchor and nowords are Int flags compared against 1.
 */
data class ChatInforMationBean(
        //粉丝等级
        val fans_level:String,
        //是否是主播 1是0否
        val is_anchor: Int,
        //是否关闭了免费聊天功能 1是 0未关闭
        val nowords: Int,
        val online: Int
)
