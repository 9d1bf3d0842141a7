package com.galmeto.base.bean

/**
 * 附近列表的应答，调用方不读其字段
 */
class NearAllBean
