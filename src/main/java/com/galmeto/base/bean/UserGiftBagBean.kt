package com.galmeto.base.bean

/**
 * 用户持有的礼物包：cid 为礼包档位。
 */
class UserGiftBagBean {
    var cid: Int = 0
}
