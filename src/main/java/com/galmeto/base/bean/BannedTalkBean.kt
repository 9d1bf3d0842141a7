package com.galmeto.base.bean

/**
 * The answer of checkIsForbidden: whether a member is banned from talking. The app reads no field of it.
 */
class BannedTalkBean
