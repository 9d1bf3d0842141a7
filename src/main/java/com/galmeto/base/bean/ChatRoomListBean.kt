package com.galmeto.base.bean

/**
 * 粉丝团管理页的数据。
 */
class ChatRoomListBean
