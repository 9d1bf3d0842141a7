package com.galmeto.base.bean.event

/**
 * An EventBus message; "refresh" asks screens to reread the user's info.
 */
class MessageEvent(var message: String)
