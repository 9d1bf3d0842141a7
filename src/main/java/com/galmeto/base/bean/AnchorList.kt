/*
 * Carries twelve read-only fields, with intimacy totals and fansRankNum as strings and level,
 * next_intimacy, progress and title_style as integers.
 */
package com.galmeto.base.bean

data class AnchorList(
    val auid: String,
    val avatar: String,
    val fansRankNum: String,
    val fans_name: String,
    val fans_title: String,
    val level: Int,
    val next_intimacy: Int,
    val nickname: String,
    val progress: Int,
    val title_style: Int,
    val total_intimacy: String,
    val week_intimacy: String
)
