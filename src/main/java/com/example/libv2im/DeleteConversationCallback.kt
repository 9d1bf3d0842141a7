/*
 * Completion callback for deleting a conversation that ignores both success and failure.
 */
package com.example.libv2im

import com.tencent.imsdk.v2.V2TIMCallback

class DeleteConversationCallback : V2TIMCallback {
    override fun onSuccess() {
    }

    override fun onError(code: Int, desc: String?) {
    }

}
