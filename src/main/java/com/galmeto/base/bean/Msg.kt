package com.galmeto.base.bean

/**
 * Both uid and userid are kept; equals and hashCode compare each.
 */
data class Msg(
        val fansTalk:Int,
        val fans_level:String,  //用户当前群等级
        val fans_name:String, //用户当前群名称
        val nickname:String, //用户昵称
        val uid:String, //用户编号
        val userid:String //用户编号
)
