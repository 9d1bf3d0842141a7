/*
 * Immutable user profile of sixteen non-null fields with no defaults, so every value, including
 * the Boolean fan, follow and role flags, must be supplied.
 */
package com.galmeto.base.bean

data class SenderUserInfo(
    val avatar: String,
    val fansEffect: Int,
    val fansLevel: Int,
    val fansName: String,
    val fansTalk: Boolean,
    val isAdorable: Boolean,
    val isFans: Boolean,
    val isFocus: Boolean,
    val isManager: Boolean,
    val isMember: Boolean,
    val is_good_number: Boolean,
    val level: Int,
    val memberImg: String,
    val nickName: String,
    val userId: String,
    val vipLevel: String
)
