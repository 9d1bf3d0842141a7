/*
 * Hands a conversation's draft text to the lambda only when the conversation and its draft are
 * both non-null; a missing draft or an error produces no call.
 */
package com.example.libv2im

import com.tencent.imsdk.v2.V2TIMConversation
import com.tencent.imsdk.v2.V2TIMValueCallback

class DraftContentCallback(private val callback: (draft:String) -> Unit) : V2TIMValueCallback<V2TIMConversation> {
    override fun onSuccess(t: V2TIMConversation?) {
       if (t != null) {
           if(t.draftText != null){
               callback.invoke(t.draftText)
           }
       }
    }

    override fun onError(code: Int, desc: String?) {
    }
}
