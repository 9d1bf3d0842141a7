// Stand-in for the Tencent IM SDK's V2TIMConversation (a one-to-one or group conversation kept in memory).
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.List;

public class V2TIMConversation {
    public static final int V2TIM_C2C = 1;
    public static final int V2TIM_GROUP = 2;

    final String conversationID;
    final int type;
    final String userID;
    final String groupID;
    String showName;
    String faceUrl;
    int unreadCount;
    String draftText;
    /** Oldest first. */
    final List<V2TIMMessage> messages = new ArrayList<>();

    V2TIMConversation(int type, String peer) {
        this.type = type;
        this.conversationID = V2TIMManager.conversationID(type, peer);
        if (type == V2TIM_GROUP) {
            this.userID = null;
            this.groupID = peer;
        } else {
            this.userID = peer;
            this.groupID = null;
        }
        // showName starts as the bare user or group ID here, whereas the SDK's conversation shows
        // a remark, nickname or group name when one is known.
        this.showName = peer;
    }

    public String getConversationID() {
        return conversationID;
    }

    public int getType() {
        return type;
    }

    public String getUserID() {
        return userID;
    }

    public String getGroupID() {
        return groupID;
    }

    public String getShowName() {
        return showName;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public V2TIMMessage getLastMessage() {
        return messages.isEmpty() ? null : messages.get(messages.size() - 1);
    }

    public String getDraftText() {
        return draftText;
    }
}
