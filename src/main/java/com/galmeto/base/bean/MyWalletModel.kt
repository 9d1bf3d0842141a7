package com.galmeto.base.bean

/**
 * The user's balances: coins, diamonds (points) and shells (pearls).
 */
class MyWalletModel {
    var coin_remain: String = "0"
    var diamond_remain: String = "0"
    var shell_remain: String = "0"
}
