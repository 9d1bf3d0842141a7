/*
 * Callbacks for one press-and-hold recording, from start, through any cancel and continue, to
 * finish.
 */
package com.galmeto.chatinput.voice

/**
 * 按住说话的录音回调
 */
interface IVoiceRecord {
    fun startRecord()

    /** 上滑到取消区域 */
    fun cancelRecord()

    /** 滑回录音区域 */
    fun continueRecord()

    fun finishRecord(isNeedSend: Boolean)
}
