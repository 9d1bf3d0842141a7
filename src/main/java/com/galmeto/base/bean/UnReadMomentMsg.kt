package com.galmeto.base.bean

/**
 * The unread notices about my moments.
 */
class UnReadMomentMsg
