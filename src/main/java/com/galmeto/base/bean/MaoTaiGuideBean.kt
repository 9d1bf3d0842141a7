/*
 * Carries an integer isBuy flag and a Boolean isMaotaiTune flag.
 */
package com.galmeto.base.bean

data class MaoTaiGuideBean(
    val isBuy: Int,
    val isMaotaiTune: Boolean
)
