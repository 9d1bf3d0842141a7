package com.galmeto.module.chat.event

/**
 * 公会邀请处理结果：1 同意，0 拒绝
 */
class EventInvite(val action: Int)
