// Stand-in for the Tencent IM SDK's V2TIMManager (the real SDK is a JNI client of Tencent's IM cloud): an in-memory IM store.
package com.tencent.imsdk.v2;

import android.content.Context;

import com.tencent.imsdk.manager.BaseManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Keeps, per logged-in user, the conversations with their messages, unread counts and drafts, the
 * friends and the joined groups, and calls the registered listeners as the real SDK would. Callbacks
 * run at once on the calling thread. A peer's message arrives through {@link #deliverIncomingMessage}.
 */
public class V2TIMManager {
    public static final int V2TIM_STATUS_LOGINED = 1;
    public static final int V2TIM_STATUS_LOGINING = 2;
    public static final int V2TIM_STATUS_LOGOUT = 3;

    static final int ERR_SDK_NOT_INITIALIZED = 6013;
    static final int ERR_SDK_NOT_LOGGED_IN = 6014;
    static final int ERR_INVALID_PARAMETERS = 6017;

    private static final V2TIMManager instance = new V2TIMManager();
    private static final V2TIMMessageManager messageManager = new V2TIMMessageManager();
    private static final V2TIMConversationManager conversationManager = new V2TIMConversationManager();
    private static final V2TIMFriendshipManager friendshipManager = new V2TIMFriendshipManager();
    private static final V2TIMGroupManager groupManager = new V2TIMGroupManager();

    /** What the store keeps for one user. */
    static class UserData {
        final Map<String, V2TIMConversation> conversations = new LinkedHashMap<>();
        final Set<String> friends = new LinkedHashSet<>();
        final Set<String> groups = new LinkedHashSet<>();
    }

    private final Map<String, UserData> users = new HashMap<>();
    /** Profiles learnt from the messages delivered by peers (nick name, avatar). */
    private final Map<String, V2TIMUserFullInfo> profiles = new HashMap<>();
    final List<V2TIMAdvancedMsgListener> msgListeners = new ArrayList<>();
    final List<V2TIMConversationListener> conversationListeners = new ArrayList<>();
    private final List<V2TIMGroupListener> groupListeners = new ArrayList<>();
    private V2TIMSDKListener sdkListener;
    private int loginStatus = V2TIM_STATUS_LOGOUT;
    private String loginUser;
    private long msgSeq;

    private V2TIMManager() {
    }

    public static V2TIMManager getInstance() {
        return instance;
    }

    public static V2TIMMessageManager getMessageManager() {
        return messageManager;
    }

    public static V2TIMConversationManager getConversationManager() {
        return conversationManager;
    }

    public static V2TIMFriendshipManager getFriendshipManager() {
        return friendshipManager;
    }

    public static V2TIMGroupManager getGroupManager() {
        return groupManager;
    }

    /** The in-memory "server" is always reachable, so the listener hears onConnectSuccess at once. */
    public boolean initSDK(Context context, int sdkAppID, V2TIMSDKConfig config, V2TIMSDKListener listener) {
        BaseManager.getInstance().setInited(true);
        sdkListener = listener;
        if (sdkListener != null) {
            sdkListener.onConnectSuccess();
        }
        return true;
    }

    public void unInitSDK() {
        BaseManager.getInstance().setInited(false);
        loginStatus = V2TIM_STATUS_LOGOUT;
        loginUser = null;
        sdkListener = null;
        msgListeners.clear();
        conversationListeners.clear();
        groupListeners.clear();
    }

    /** Any non-empty user ID logs in; the signature is not checked (there is no server to check it). */
    public void login(String userID, String userSig, V2TIMCallback callback) {
        if (!BaseManager.getInstance().isInited()) {
            error(callback, ERR_SDK_NOT_INITIALIZED, "sdk not init");
            return;
        }
        if (userID == null || userID.isEmpty()) {
            error(callback, ERR_INVALID_PARAMETERS, "userID is empty");
            return;
        }
        loginUser = userID;
        loginStatus = V2TIM_STATUS_LOGINED;
        success(callback);
    }

    public void logout(V2TIMCallback callback) {
        loginUser = null;
        loginStatus = V2TIM_STATUS_LOGOUT;
        success(callback);
    }

    /** Null when nobody is logged in. */
    public String getLoginUser() {
        return loginUser;
    }

    public int getLoginStatus() {
        return loginStatus;
    }

    public void getUsersInfo(List<String> userIDList, V2TIMValueCallback<List<V2TIMUserFullInfo>> callback) {
        List<V2TIMUserFullInfo> infos = new ArrayList<>();
        for (String userID : userIDList) {
            infos.add(profile(userID));
        }
        callback.onSuccess(infos);
    }

    public void joinGroup(String groupID, String message, V2TIMCallback callback) {
        if (checkLogin(callback) && checkId(groupID, callback)) {
            data().groups.add(groupID);
            success(callback);
        }
    }

    public void quitGroup(String groupID, V2TIMCallback callback) {
        if (!checkLogin(callback)) {
            return;
        }
        if (data().groups.remove(groupID)) {
            success(callback);
        } else {
            error(callback, 10007, "not a member of group " + groupID);
        }
    }

    public void addGroupListener(V2TIMGroupListener listener) {
        if (listener != null && !groupListeners.contains(listener)) {
            groupListeners.add(listener);
        }
    }

    /**
     * The stand-in's server side: a peer's message arrives for the logged-in user. The message
     * (e.g. from a V2TIMMessageManager create method) needs its sender set; a group ID makes it a
     * group message. It is stored in its conversation, the unread count goes up, and the
     * advanced-message and conversation listeners are called. Ignored when nobody is logged in.
     */
    public void deliverIncomingMessage(V2TIMMessage msg) {
        if (loginUser == null || msg == null || msg.sender == null) {
            return;
        }
        V2TIMUserFullInfo senderProfile = profile(msg.sender);
        if (msg.nickName != null) {
            senderProfile.nickName = msg.nickName;
        }
        if (msg.faceUrl != null) {
            senderProfile.faceUrl = msg.faceUrl;
        }
        boolean group = msg.groupID != null && !msg.groupID.isEmpty();
        if (!group) {
            msg.groupID = null;
        }
        msg.userID = group ? null : msg.sender;
        msg.isSelf = false;
        msg.status = V2TIMMessage.V2TIM_MSG_STATUS_SEND_SUCC;
        stamp(msg);
        int type = group ? V2TIMConversation.V2TIM_GROUP : V2TIMConversation.V2TIM_C2C;
        String peer = group ? msg.groupID : msg.sender;
        boolean isNew = !data().conversations.containsKey(conversationID(type, peer));
        V2TIMConversation conversation = getOrCreate(type, peer);
        if (!group) {
            conversation.showName = senderProfile.nickName != null && !senderProfile.nickName.isEmpty()
                    ? senderProfile.nickName : msg.sender;
            conversation.faceUrl = senderProfile.faceUrl;
        }
        conversation.messages.add(msg);
        conversation.unreadCount++;
        for (V2TIMAdvancedMsgListener listener : new ArrayList<>(msgListeners)) {
            listener.onRecvNewMessage(msg);
        }
        conversationChanged(conversation, isNew);
        totalUnreadChanged();
    }

    // ---- the store, shared by the managers ----

    UserData data() {
        return data(loginUser == null ? "" : loginUser);
    }

    UserData data(String key) {
        UserData data = users.get(key);
        if (data == null) {
            data = new UserData();
            users.put(key, data);
        }
        return data;
    }

    /**
     * The IM cloud's side of a one-to-one message the logged-in user sent: a copy, as received, goes
     * into the receiver's store (their conversation with the sender, one more unread), which they see
     * when they log in.
     */
    void deliverToReceiver(V2TIMMessage sent, String receiver) {
        V2TIMMessage received = new V2TIMMessage(sent.elemType);
        received.msgID = sent.msgID;
        received.sender = sent.sender;
        received.nickName = sent.nickName;
        received.faceUrl = sent.faceUrl;
        received.userID = sent.sender;
        received.timestamp = sent.timestamp;
        received.status = sent.status;
        received.cloudCustomData = sent.cloudCustomData;
        received.textElem = sent.textElem;
        received.customElem = sent.customElem;
        received.imageElem = sent.imageElem;
        received.soundElem = sent.soundElem;
        received.fileElem = sent.fileElem;
        received.faceElem = sent.faceElem;
        received.locationElem = sent.locationElem;
        V2TIMConversation conversation = getOrCreate(data(receiver), V2TIMConversation.V2TIM_C2C, sent.sender);
        conversation.showName = sent.nickName != null && !sent.nickName.isEmpty() ? sent.nickName : sent.sender;
        conversation.faceUrl = sent.faceUrl;
        conversation.messages.add(received);
        conversation.unreadCount++;
    }

    /** Takes a conversation ID ("c2c_x", "group_x") or, as the app passes it, a bare user or group ID. */
    V2TIMConversation findConversation(String id) {
        if (id == null) {
            return null;
        }
        Map<String, V2TIMConversation> conversations = data().conversations;
        V2TIMConversation conversation = conversations.get(id);
        if (conversation == null) {
            conversation = conversations.get("c2c_" + id);
        }
        if (conversation == null) {
            conversation = conversations.get("group_" + id);
        }
        return conversation;
    }

    static String conversationID(int type, String peer) {
        return (type == V2TIMConversation.V2TIM_GROUP ? "group_" : "c2c_") + peer;
    }

    V2TIMConversation getOrCreate(int type, String peer) {
        return getOrCreate(data(), type, peer);
    }

    private static V2TIMConversation getOrCreate(UserData data, int type, String peer) {
        String id = conversationID(type, peer);
        V2TIMConversation conversation = data.conversations.get(id);
        if (conversation == null) {
            conversation = new V2TIMConversation(type, peer);
            data.conversations.put(id, conversation);
        }
        return conversation;
    }

    void stamp(V2TIMMessage msg) {
        if (msg.msgID == null) {
            msg.msgID = "msg-" + (++msgSeq) + "-" + System.currentTimeMillis();
        }
        if (msg.timestamp == 0) {
            msg.timestamp = System.currentTimeMillis() / 1000;
        }
    }

    V2TIMUserFullInfo profile(String userID) {
        V2TIMUserFullInfo info = profiles.get(userID);
        if (info == null) {
            info = new V2TIMUserFullInfo();
            info.userID = userID;
            profiles.put(userID, info);
        }
        return info;
    }

    void conversationChanged(V2TIMConversation conversation, boolean isNew) {
        List<V2TIMConversation> changed = Collections.singletonList(conversation);
        for (V2TIMConversationListener listener : new ArrayList<>(conversationListeners)) {
            if (isNew) {
                listener.onNewConversation(new ArrayList<>(changed));
            } else {
                listener.onConversationChanged(new ArrayList<>(changed));
            }
        }
    }

    long totalUnread() {
        long total = 0;
        for (V2TIMConversation conversation : data().conversations.values()) {
            total += conversation.unreadCount;
        }
        return total;
    }

    void totalUnreadChanged() {
        long total = totalUnread();
        for (V2TIMConversationListener listener : new ArrayList<>(conversationListeners)) {
            listener.onTotalUnreadMessageCountChanged(total);
        }
    }

    boolean checkLogin(V2TIMCallback callback) {
        if (loginUser == null) {
            error(callback, ERR_SDK_NOT_LOGGED_IN, "not logged in");
            return false;
        }
        return true;
    }

    static boolean checkId(String id, V2TIMCallback callback) {
        if (id == null || id.isEmpty()) {
            error(callback, ERR_INVALID_PARAMETERS, "invalid parameters");
            return false;
        }
        return true;
    }

    static void success(V2TIMCallback callback) {
        if (callback != null) {
            callback.onSuccess();
        }
    }

    static void error(V2TIMCallback callback, int code, String desc) {
        if (callback != null) {
            callback.onError(code, desc);
        }
    }
}
