package com.galmeto.base.bean

/**
 * 金主播解锁：list 为已解锁的主播，times 为剩余免费解锁次数；hasLockNum 由客户端按 list 的大小填写。
 */
class UnlockGoldAnchorBean {
    var list: List<Any> = ArrayList()
    var times: Int = 0
    var hasLockNum: Int = 0
}
