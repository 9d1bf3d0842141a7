package com.galmeto.base.bean

/**
 * 亲密群组目标
 */
public data class GroupGoalBean(
    val amounttxt: String,
    val complete: Int,
    val desctxt: String,
    val grabid: Int,
    val id: Int,
    val img: String,
    val intimacy: Int,
    val status: Int,
    val target: Int,
    val words: String
);
