// Stand-in for the Tencent IM SDK's V2TIMFriendOperationResult (result of addFriend).
package com.tencent.imsdk.v2;

public class V2TIMFriendOperationResult {
    private final String userID;

    V2TIMFriendOperationResult(String userID) {
        this.userID = userID;
    }
}
