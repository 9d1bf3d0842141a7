/*
 * Holds the caller's own entry plus the full entry list.
 */
package com.galmeto.base.bean

data class MemberData (
        val selfList:AllListBean,
        val allList: ArrayList<AllListBean>//动态列表

)
