/*
 * Completes a coroutine waiting for one page of conversations. On success it stores the result's
 * nextSeq in V2MessageTool, converts each conversation that has a last message through the tool,
 * and sorts the list with the tool. It then resumes with that list. On failure it shows a short
 * toast with the code and reason, then resumes the coroutine with an exception.
 */
package com.example.libv2im

import android.widget.Toast
import com.example.basebean.bean.im.IMConversationItem
import com.quararen.ut.AppCache
import com.tencent.imsdk.v2.V2TIMConversationResult
import com.tencent.imsdk.v2.V2TIMValueCallback
import kotlin.coroutines.Continuation
import kotlin.coroutines.resumeWithException

class ConversationListCallback(private val continuation: Continuation<List<IMConversationItem>>, private val tool: V2MessageTool, private val aNew: Boolean) : V2TIMValueCallback<V2TIMConversationResult> {
    override fun onSuccess(conList: V2TIMConversationResult?) {
        tool.setCurrentPage(conList?.nextSeq!!)
        val convList: MutableList<IMConversationItem> = java.util.ArrayList()
        val list = conList?.conversationList
        if (list != null) {
            for (conv in list) {
                // Conversations without a last message are left out of the resumed list.
                if (conv.lastMessage != null) {
                    convList.add(tool.parseConversationItem(conv))
                }
            }
        }
        // Sorting goes through the shared tool, so each page follows the same order rules.
        tool.sortConversationList(convList)
        continuation.resumeWith(Result.success(convList))
    }

    override fun onError(code: Int, desc: String?) {
        Toast.makeText(AppCache.getContext(),"获取会话列表失败 :code：$code reason:$desc",Toast.LENGTH_SHORT).show()
        // The Throwable's message is the Chinese for "fetch failed"; the SDK code and reason reach
        // only the toast, not the caller.
        continuation.resumeWithException(Throwable("获取失败"))
    }


}
