/*
 * Holds two shared, mutable companion-object lists of RefreshMessageListener, which receives
 * unread totals, conversation-list refreshes and deletion notices; only the refresh callback has a
 * default empty body.
 */
package com.example.libv2im

import com.tencent.imsdk.v2.V2TIMConversation

class ImMessageListenerManager {
    companion object {

        var refreshMessageListenerList: ArrayList<RefreshMessageListener> = ArrayList()
        var deleteConversation: ArrayList<RefreshMessageListener> = ArrayList()
    }

    interface RefreshMessageListener {
        fun unReadTotalNum(unReaNum: Long)
        fun onRefreshConversationList(
            v2TIMConversation: MutableList<V2TIMConversation>,
            isNewConversation: Boolean
        ) {

        }
        fun deleteConversation()

    }
}
