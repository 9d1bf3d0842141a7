/*
 * Plain mutable row fields; the three texts start null, and time and count start at zero.
 */
package com.galmeto.base.bean

/**
 * 消息列表的一行（MessageAdapter）
 */
class MessageSubBean {
    var faceUrl: String? = null
    var userName: String? = null
    var message: String? = null
    /**
     * 毫秒
     */
    var time: Long = 0
    var unReadCount: Int = 0
}
