package com.galmeto.base.bean

/**
 * 房间管理黑名单列表的一项，调用方不读其字段
 */
class MangerModel
