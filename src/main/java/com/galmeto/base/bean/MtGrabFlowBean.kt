/*
 * Carries one grab-flow record, with every field kept as a string.
 */
package com.galmeto.base.bean

data class MtGrabFlowBean(
        val flag: String,//标记
        val grab_desc: String,//描述
        val grab_num: String,//苹果数量
        val init_time: String,//创造时间
        val nickname: String,//用户昵称
        var uid: String,//用户编号
        val avatar: String//头像
) {
    companion object {

        /**
         * One shared instance whose seven fields are all empty strings.
         */
        val empty = MtGrabFlowBean("", "", "", "", "", "", "")
    }


}
