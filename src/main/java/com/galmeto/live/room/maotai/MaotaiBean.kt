/*
 * Data holder for room counters, with a mutable sendUid; empty gives a shared all-zero instance.
 */
package com.galmeto.live.room.maotai

data class MaotaiBean(
    val num: Int,
    val totalNum: Int,
    val periodical: Int,
    val my_award: Int,
    var sendUid: Int
){
    companion object{
        val empty = MaotaiBean(0, 0, 0, 0, 0)
    }
}
