/*
 * Reduces a message send to one success flag: true on success and false on error, ignoring
 * progress updates and the sent message.
 */
package com.example.libv2im

import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMSendCallback

class SendC2CMessageCallback(private val callback: (success: Boolean) -> Unit) : V2TIMSendCallback<V2TIMMessage> {
    override fun onSuccess(message: V2TIMMessage?) {
        callback(true)
    }

    override fun onError(code: Int, desc: String?) {
        callback(false)
    }

    override fun onProgress(progress: Int) {
    }
}
