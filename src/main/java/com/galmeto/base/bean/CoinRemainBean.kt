/*
 * A coin balance kept as a string that defaults to "0".
 */
package com.galmeto.base.bean

/**
 * 我的金币余额（/Room/mycoinremain）。
 */
class CoinRemainBean {
    var coin_ramin: String = "0"
}
