/*
 * Pairs one AllListBean with a java.util.ArrayList of AllListBean entries.
 */
package com.example.basebean.bean

data class MemberData(
    val selfList: AllListBean,
    val allList: java.util.ArrayList<AllListBean>
)
