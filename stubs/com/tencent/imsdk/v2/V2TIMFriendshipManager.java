// Stand-in for the Tencent IM SDK's V2TIMFriendshipManager: the logged-in user's friend list, kept in memory.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.List;

public class V2TIMFriendshipManager {

    V2TIMFriendshipManager() {
    }

    /**
     * Answers synchronously from the in-memory list, unlike the SDK, which calls back later after
     * querying the server.
     */
    public void getFriendList(V2TIMValueCallback<List<V2TIMFriendInfo>> callback) {
        V2TIMManager store = V2TIMManager.getInstance();
        if (store.getLoginUser() == null) {
            callback.onError(V2TIMManager.ERR_SDK_NOT_LOGGED_IN, "not logged in");
            return;
        }
        List<V2TIMFriendInfo> friends = new ArrayList<>();
        for (String userID : store.data().friends) {
            friends.add(new V2TIMFriendInfo(userID));
        }
        callback.onSuccess(friends);
    }

    /** Added at once: the stand-in has no one to ask for approval. */
    public void addFriend(V2TIMFriendAddApplication application, V2TIMValueCallback<V2TIMFriendOperationResult> callback) {
        V2TIMManager store = V2TIMManager.getInstance();
        if (store.getLoginUser() == null) {
            callback.onError(V2TIMManager.ERR_SDK_NOT_LOGGED_IN, "not logged in");
            return;
        }
        if (application == null || application.userID == null || application.userID.isEmpty()) {
            callback.onError(V2TIMManager.ERR_INVALID_PARAMETERS, "invalid user");
            return;
        }
        store.data().friends.add(application.userID);
        callback.onSuccess(new V2TIMFriendOperationResult(application.userID));
    }
}
