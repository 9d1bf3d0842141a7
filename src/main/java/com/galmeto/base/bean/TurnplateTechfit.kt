package com.galmeto.base.bean

/**
 * 转盘的强化信息 (getTurnplateTechfit)，调用方不读其字段
 */
class TurnplateTechfit
