/*
 * Holds one level threshold, which reads 0 until it is set.
 */
package com.galmeto.base.bean

/**
 * 连麦观看等级：msg_level 为允许连麦的最低等级。
 */
class LinkMicLevelBean {
    var msg_level: Int = 0
}
