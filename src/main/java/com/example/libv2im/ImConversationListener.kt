/*
 * Relays SDK conversation events to every listener in
 * ImMessageListenerManager.refreshMessageListenerList. Both new and changed conversations go to
 * onRefreshConversationList, with the flag set to true for new ones and false for changes. Total
 * unread count changes go to unReadTotalNum. Each override calls the superclass before notifying
 * the listeners.
 */
package com.example.libv2im

import com.tencent.imsdk.v2.V2TIMConversation
import com.tencent.imsdk.v2.V2TIMConversationListener

class ImConversationListener : V2TIMConversationListener() {
    override fun onNewConversation(conversationList: MutableList<V2TIMConversation>?) {
        super.onNewConversation(conversationList)
        for (listener in ImMessageListenerManager.refreshMessageListenerList) {
            // A null list is checked for each listener, so that event reaches no listener at all.
            if (conversationList != null) {
                listener.onRefreshConversationList(conversationList,true)
            }
        }
    }

    override fun onConversationChanged(conversationList: MutableList<V2TIMConversation>?) {
        super.onConversationChanged(conversationList)
        for (listener in ImMessageListenerManager.refreshMessageListenerList) {
            if (conversationList != null) {
                listener.onRefreshConversationList(conversationList,false)
            }
        }
    }

    override fun onTotalUnreadMessageCountChanged(totalUnreadCount: Long) {
        super.onTotalUnreadMessageCountChanged(totalUnreadCount)
        // The unread total is forwarded unchanged to each listener, zero included.
        for (listener in ImMessageListenerManager.refreshMessageListenerList) {
            listener.unReadTotalNum(totalUnreadCount)
        }
    }
}
