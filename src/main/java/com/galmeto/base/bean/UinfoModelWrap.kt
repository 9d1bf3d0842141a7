package com.galmeto.base.bean

/**
 * A user's card in a room (getUinfo), cached by UserInfoCache; the app reads none of its fields.
 */
class UinfoModelWrap
