/*
 * Groups eight read-only fields: level and rank are integers, intimacy totals are strings.
 */
package com.galmeto.base.bean

data class AllListBean(
    val auid: String,
    val avatar: String,
    val fans_name: String,
    val level: Int,
    val name: String,
    val rank: Int,
    val total_intimacy: String,
    val week_intimacy: String
)
