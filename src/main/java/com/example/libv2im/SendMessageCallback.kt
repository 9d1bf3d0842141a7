/*
 * Reports a send's outcome as a flag, code and description: success gives true, 0 and an empty
 * string, and errors pass the SDK code and a non-null description. Progress is ignored.
 */
package com.example.libv2im

import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMSendCallback

class SendMessageCallback(private val callback:( success:Boolean, code: Int, desc: String) -> Unit) : V2TIMSendCallback<V2TIMMessage> {
    override fun onSuccess(message: V2TIMMessage?) {
        callback.invoke(true, 0, "")
    }

    override fun onError(code: Int, desc: String?) {
        callback.invoke(false, code, desc?:"")
    }

    override fun onProgress(progress: Int) {
    }
}
