package com.galmeto.base.bean

/**
 * 直播间红包。
 */
class RedpacketModel
