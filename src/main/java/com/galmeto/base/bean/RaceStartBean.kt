package com.galmeto.base.bean

/**
 * 直播间抢红包开始（luckDexctxt）的信息，调用方不读其字段
 */
class RaceStartBean
