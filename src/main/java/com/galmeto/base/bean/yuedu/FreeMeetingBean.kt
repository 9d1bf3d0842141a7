package com.galmeto.base.bean.yuedu

/**
 * Whether today's card flop is free: isfree 1 means free.
 */
data class FreeMeetingBean(
    var isfree: Int = 0
)
