package com.galmeto.base.bean

/**
 * A user's card in a room, as the anchor sees it (getRoomUserInfo); the app reads none of its fields.
 */
class UinfoModel
