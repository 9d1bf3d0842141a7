// Stand-in for the Tencent IM SDK's V2TIMFriendAddApplication (an add-friend request).
package com.tencent.imsdk.v2;

public class V2TIMFriendAddApplication {
    final String userID;
    String friendGroup;

    public V2TIMFriendAddApplication(String userID) {
        this.userID = userID;
    }

    public String getFriendGroup() {
        return friendGroup;
    }

    public void setFriendGroup(String friendGroup) {
        this.friendGroup = friendGroup;
    }
}
