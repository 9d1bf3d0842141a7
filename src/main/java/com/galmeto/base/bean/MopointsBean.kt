package com.galmeto.base.bean

/**
 * 转盘积分 (getMopoints)，调用方不读其字段
 */
class MopointsBean
