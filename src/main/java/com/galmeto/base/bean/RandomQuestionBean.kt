package com.galmeto.base.bean

/**
 * 问答配置
 */
data class RandomQuestionBean(
    val avatar: String,
    val nickname: String,
    val question: String,
    val uid: String
)
