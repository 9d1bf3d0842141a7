package com.galmeto.base.bean

/**
 * 背包送礼的结果。
 */
class RucksackBuyGrabResult
