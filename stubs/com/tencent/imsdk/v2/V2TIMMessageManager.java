// Stand-in for the Tencent IM SDK's V2TIMMessageManager: creates messages and sends, reads and deletes them in the in-memory store.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.List;

public class V2TIMMessageManager {

    V2TIMMessageManager() {
    }

    private static V2TIMManager store() {
        return V2TIMManager.getInstance();
    }

    public void addAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        if (listener != null && !store().msgListeners.contains(listener)) {
            store().msgListeners.add(listener);
        }
    }

    public V2TIMMessage createTextMessage(String text) {
        V2TIMMessage msg = new V2TIMMessage(V2TIMMessage.V2TIM_ELEM_TYPE_TEXT);
        msg.textElem = new V2TIMTextElem(text);
        return msg;
    }

    public V2TIMMessage createCustomMessage(byte[] data) {
        return createCustomMessage(data, null, null);
    }

    public V2TIMMessage createCustomMessage(byte[] data, String description, byte[] extension) {
        V2TIMMessage msg = new V2TIMMessage(V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM);
        msg.customElem = new V2TIMCustomElem(data, description, extension);
        return msg;
    }

    public V2TIMMessage createImageMessage(String imagePath) {
        V2TIMMessage msg = new V2TIMMessage(V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE);
        msg.imageElem = new V2TIMImageElem(imagePath);
        return msg;
    }

    /** duration in seconds. */
    public V2TIMMessage createSoundMessage(String soundPath, int duration) {
        V2TIMMessage msg = new V2TIMMessage(V2TIMMessage.V2TIM_ELEM_TYPE_SOUND);
        msg.soundElem = new V2TIMSoundElem(soundPath, duration);
        return msg;
    }

    public V2TIMMessage createFileMessage(String filePath, String fileName) {
        V2TIMMessage msg = new V2TIMMessage(V2TIMMessage.V2TIM_ELEM_TYPE_FILE);
        msg.fileElem = new V2TIMFileElem(filePath, fileName);
        return msg;
    }

    public V2TIMMessage createFaceMessage(int index, byte[] data) {
        V2TIMMessage msg = new V2TIMMessage(V2TIMMessage.V2TIM_ELEM_TYPE_FACE);
        msg.faceElem = new V2TIMFaceElem(index, data);
        return msg;
    }

    /**
     * Stores the message as sent by the logged-in user in the conversation with receiver (or with
     * groupID when receiver is empty), a one-to-one message also in the receiver's store, and reports
     * success; returns the message ID.
     */
    public String sendMessage(V2TIMMessage message, String receiver, String groupID, int priority,
                              boolean onlineUserOnly, V2TIMOfflinePushInfo offlinePushInfo,
                              V2TIMSendCallback<V2TIMMessage> callback) {
        V2TIMManager store = store();
        if (store.getLoginUser() == null) {
            fail(message, callback, V2TIMManager.ERR_SDK_NOT_LOGGED_IN, "not logged in");
            return null;
        }
        boolean group = receiver == null || receiver.isEmpty();
        String peer = group ? groupID : receiver;
        if (message == null || peer == null || peer.isEmpty()) {
            fail(message, callback, V2TIMManager.ERR_INVALID_PARAMETERS, "invalid receiver or message");
            return null;
        }
        int type = group ? V2TIMConversation.V2TIM_GROUP : V2TIMConversation.V2TIM_C2C;
        boolean isNew = !store.data().conversations.containsKey(V2TIMManager.conversationID(type, peer));
        V2TIMConversation conversation = store.getOrCreate(type, peer);
        message.sender = store.getLoginUser();
        message.isSelf = true;
        message.userID = group ? null : receiver;
        message.groupID = group ? groupID : null;
        V2TIMUserFullInfo self = store.profile(message.sender);
        message.nickName = self.nickName;
        message.faceUrl = self.faceUrl;
        store.stamp(message);
        message.status = V2TIMMessage.V2TIM_MSG_STATUS_SEND_SUCC;
        conversation.messages.add(message);
        if (!group) {
            store.deliverToReceiver(message, receiver);
        }
        if (callback != null) {
            callback.onProgress(100);
            callback.onSuccess(message);
        }
        store.conversationChanged(conversation, isNew);
        return message.msgID;
    }

    private static void fail(V2TIMMessage message, V2TIMSendCallback<V2TIMMessage> callback, int code, String desc) {
        if (message != null) {
            message.status = V2TIMMessage.V2TIM_MSG_STATUS_SEND_FAIL;
        }
        if (callback != null) {
            callback.onError(code, desc);
        }
    }

    public void markC2CMessageAsRead(String userID, V2TIMCallback callback) {
        markRead(store().findConversation(V2TIMManager.conversationID(V2TIMConversation.V2TIM_C2C, userID)), callback);
    }

    public void markGroupMessageAsRead(String groupID, V2TIMCallback callback) {
        markRead(store().findConversation(V2TIMManager.conversationID(V2TIMConversation.V2TIM_GROUP, groupID)), callback);
    }

    private void markRead(V2TIMConversation conversation, V2TIMCallback callback) {
        if (conversation != null && conversation.unreadCount > 0) {
            conversation.unreadCount = 0;
            store().conversationChanged(conversation, false);
            store().totalUnreadChanged();
        }
        V2TIMManager.success(callback);
    }

    /** Newest first, starting just before lastMsg (from the newest when null). */
    public void getC2CHistoryMessageList(String userID, int count, V2TIMMessage lastMsg,
                                         V2TIMValueCallback<List<V2TIMMessage>> callback) {
        history(V2TIMManager.conversationID(V2TIMConversation.V2TIM_C2C, userID), count, lastMsg, callback);
    }

    public void getGroupHistoryMessageList(String groupID, int count, V2TIMMessage lastMsg,
                                           V2TIMValueCallback<List<V2TIMMessage>> callback) {
        history(V2TIMManager.conversationID(V2TIMConversation.V2TIM_GROUP, groupID), count, lastMsg, callback);
    }

    private void history(String conversationID, int count, V2TIMMessage lastMsg,
                         V2TIMValueCallback<List<V2TIMMessage>> callback) {
        List<V2TIMMessage> result = new ArrayList<>();
        V2TIMConversation conversation = store().findConversation(conversationID);
        if (conversation != null) {
            List<V2TIMMessage> messages = conversation.messages;
            int end = messages.size();
            if (lastMsg != null) {
                for (int i = 0; i < messages.size(); i++) {
                    if (messages.get(i).msgID != null && messages.get(i).msgID.equals(lastMsg.msgID)) {
                        end = i;
                        break;
                    }
                }
            }
            for (int i = end - 1; i >= 0 && result.size() < count; i--) {
                result.add(messages.get(i));
            }
        }
        callback.onSuccess(result);
    }

    public void deleteMessages(List<V2TIMMessage> messages, V2TIMCallback callback) {
        if (messages == null) {
            V2TIMManager.error(callback, V2TIMManager.ERR_INVALID_PARAMETERS, "no messages");
            return;
        }
        for (V2TIMMessage message : messages) {
            if (message == null) {
                continue;
            }
            for (V2TIMConversation conversation : store().data().conversations.values()) {
                boolean removed = false;
                for (int i = conversation.messages.size() - 1; i >= 0; i--) {
                    V2TIMMessage stored = conversation.messages.get(i);
                    if (stored == message || (stored.msgID != null && stored.msgID.equals(message.msgID))) {
                        conversation.messages.remove(i);
                        removed = true;
                    }
                }
                if (removed) {
                    message.status = V2TIMMessage.V2TIM_MSG_STATUS_HAS_DELETED;
                    store().conversationChanged(conversation, false);
                }
            }
        }
        V2TIMManager.success(callback);
    }
}
