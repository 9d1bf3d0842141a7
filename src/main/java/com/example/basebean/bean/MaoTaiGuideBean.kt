/*
 * Pairs an integer isBuy flag with the boolean isMaotaiTune.
 */
package com.example.basebean.bean

data class MaoTaiGuideBean(
    val isBuy: Int,
    val isMaotaiTune: Boolean
)
