package com.galmeto.base.bean

/**
 * 锅装备列表的一项 (getIntensifyPot)，调用方不读其字段
 */
class FortifiedProp
