/*
 * Completes a coroutine waiting for one-to-one message history. On success it copies the returned
 * messages and keeps only those whose status is sent-successfully and that
 * MessageReceiver.parseTimMessage turns into an IMMessage. It then reverses their order and
 * resumes with that list. On failure it logs and resumes with an empty list.
 */
package com.example.libv2im

import com.example.basebean.bean.im.msg.IMMessage
import com.quararen.logger.LogUtil
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMValueCallback
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class C2CHistoryMessageCallback(private val continuation: Continuation<List<IMMessage<*>>>) :
    V2TIMValueCallback<List<V2TIMMessage>> {

    override fun onSuccess(listV2Message: List<V2TIMMessage>?) {
            val localList: MutableList<V2TIMMessage> = listV2Message?.let { CopyOnWriteArrayList(it) }!!
            val msgList: MutableList<IMMessage<*>> = ArrayList()
            for (message in localList) {
                    // Messages in any other status, such as failed or still sending, are dropped
                    // before parsing.
                    if (message.status == V2TIMMessage.V2TIM_MSG_STATUS_SEND_SUCC) {
                        val imMessage = MessageReceiver.parseTimMessage(message)
                        if (imMessage != null) {
                            msgList.add(imMessage)
                        }
                    }
            }
            // Reversal flips the SDK's order, so messages returned as [c, b, a] are delivered as
            // [a, b, c].
            msgList.reverse()
            continuation.resume(msgList)
    }

    override fun onError(code: Int, desc: String?) {
        LogUtil.e("getC2CHistoryMessageList getC2CHistoryMessageList-->$code $desc")
        // Resuming with an empty list means the caller cannot tell an error from a conversation
        // with no history.
        continuation.resume(ArrayList())
    }

}
