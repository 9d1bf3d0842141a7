package com.galmeto.base.bean

/**
 * 一个充值档位：档位 id cid，得到的金币 coins，价格 rmb（元）。
 */
class RechargeListBean {
    var cid: String = ""
    var coins: Int = 0
    var rmb: Int = 0
}
