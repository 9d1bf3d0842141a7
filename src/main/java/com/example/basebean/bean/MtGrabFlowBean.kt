/*
 * Data class for one grab-flow row; uid alone is var, so it can be reassigned after construction.
 */
package com.example.basebean.bean

data class MtGrabFlowBean(
    val flag: String,
    val grab_desc: String,
    val grab_num: String,
    val init_time: String,
    val nickname: String,

    //用户id
    var uid: String,

    //头像
    val avatar: String
) {
    companion object {
        /**
         * One shared instance with all fields empty, so assigning its uid changes it for every
         * holder.
         */
        val empty = MtGrabFlowBean("", "", "", "", "", "", "")
    }
}
