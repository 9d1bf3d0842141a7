package com.galmeto.base.bean.event

/**
 * EventBus 消息：message 为事件名（如 BIND_SUCCESS_REFRESH_WEB）。
 */
class MessageEvent(val message: String)
