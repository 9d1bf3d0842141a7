// Stand-in for the Tencent IM SDK's V2TIMConversationManager: lists, finds, deletes conversations and keeps drafts in the in-memory store.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class V2TIMConversationManager {

    V2TIMConversationManager() {
    }

    private static V2TIMManager store() {
        return V2TIMManager.getInstance();
    }

    public void addConversationListener(V2TIMConversationListener listener) {
        if (listener != null && !store().conversationListeners.contains(listener)) {
            store().conversationListeners.add(listener);
        }
    }

    public void removeConversationListener(V2TIMConversationListener listener) {
        store().conversationListeners.remove(listener);
    }

    /**
     * Conversations that hold at least one message, newest last message first; nextSeq is the
     * index to pass for the following page.
     */
    public void getConversationList(long nextSeq, int count, V2TIMValueCallback<V2TIMConversationResult> callback) {
        List<V2TIMConversation> all = new ArrayList<>();
        for (V2TIMConversation conversation : store().data().conversations.values()) {
            if (conversation.getLastMessage() != null) {
                all.add(conversation);
            }
        }
        Collections.sort(all, (a, b) -> Long.compare(b.getLastMessage().timestamp, a.getLastMessage().timestamp));
        int from = (int) Math.min(Math.max(nextSeq, 0), all.size());
        int to = Math.min(from + Math.max(count, 0), all.size());
        // The callback runs before this method returns, and nextSeq is a plain list index; the SDK
        // answers asynchronously and treats nextSeq as an opaque cursor that starts at 0.
        callback.onSuccess(new V2TIMConversationResult(new ArrayList<>(all.subList(from, to)), to));
    }

    /** Takes "c2c_x" / "group_x", or a bare user or group ID. */
    public void getConversation(String conversationID, V2TIMValueCallback<V2TIMConversation> callback) {
        V2TIMConversation conversation = store().findConversation(conversationID);
        if (conversation == null) {
            callback.onError(V2TIMManager.ERR_INVALID_PARAMETERS, "no conversation " + conversationID);
        } else {
            callback.onSuccess(conversation);
        }
    }

    /** Removes the conversation with its messages. */
    public void deleteConversation(String conversationID, V2TIMCallback callback) {
        V2TIMConversation conversation = store().findConversation(conversationID);
        if (conversation == null) {
            V2TIMManager.error(callback, V2TIMManager.ERR_INVALID_PARAMETERS, "no conversation " + conversationID);
            return;
        }
        store().data().conversations.remove(conversation.conversationID);
        if (conversation.unreadCount > 0) {
            store().totalUnreadChanged();
        }
        V2TIMManager.success(callback);
    }

    /** A null or empty draft clears it. */
    public void setConversationDraft(String conversationID, String draftText, V2TIMCallback callback) {
        V2TIMConversation conversation = store().findConversation(conversationID);
        if (conversation == null) {
            V2TIMManager.error(callback, V2TIMManager.ERR_INVALID_PARAMETERS, "no conversation " + conversationID);
            return;
        }
        conversation.draftText = draftText == null || draftText.isEmpty() ? null : draftText;
        store().conversationChanged(conversation, false);
        V2TIMManager.success(callback);
    }

    public void getTotalUnreadMessageCount(V2TIMValueCallback<Long> callback) {
        callback.onSuccess(store().totalUnread());
    }
}
