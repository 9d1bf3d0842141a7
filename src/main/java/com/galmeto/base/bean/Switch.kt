/*
 * Holds one flag, isSwitchs, which reads false until it is set.
 */
package com.galmeto.base.bean

/**
 * 一个功能开关的状态。
 */
class Switch {
    var isSwitchs: Boolean = false
}
