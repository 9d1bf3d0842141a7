package com.galmeto.base.bean

/**
 * 转盘抽奖记录的一项 (getTurnplateRecordLog)，调用方不读其字段
 */
class LuckyRecord
