package com.galmeto.base.bean

/**
 * getAvRoom 的原始响应（不经 code 过滤），调用方不读其字段
 */
class AvRoomResponse
