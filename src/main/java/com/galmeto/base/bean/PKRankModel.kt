package com.galmeto.base.bean

/**
 * PK 排行的应答，调用方不读其字段
 */
class PKRankModel
