package com.galmeto.base.bean

/**
 * 强化锅装备的结果 (setIntensifyPot)，调用方不读其字段
 */
class FortifiedResult
