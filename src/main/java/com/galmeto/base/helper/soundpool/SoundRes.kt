package com.galmeto.base.helper.soundpool

/**
 * 一个已载入 SoundPool 的音效：soundId 为 SoundPool.load 的返回值。
 */
class SoundRes(val soundId: Int) {
    /** 最近一次 play 返回的流 id */
    var streamId: Int = 0
}
