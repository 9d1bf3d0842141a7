package com.galmeto.base.bean

/**
 * The answer of checkIsForbidden: whether a member is banned from talking, and for how many seconds
 * more (left_time).
 */
class BannedTalkBean {
    var left_time: Int = 0
}
