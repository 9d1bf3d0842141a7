package com.galmeto.base.bean

/**
 * 打开直播间红包的结果。
 */
class RoomRedpackOpenResult
