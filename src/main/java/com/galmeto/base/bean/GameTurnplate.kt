package com.galmeto.base.bean

/**
 * 转盘游戏的等级信息 (gameLevel)，按用户缓存在 GameTurnplateProvide；调用方不读其字段
 */
class GameTurnplate
