// Stand-in for the Tencent IM SDK's V2TIMUserFullInfo (a user's profile).
package com.tencent.imsdk.v2;

public class V2TIMUserFullInfo {
    String userID;
    String nickName;
    String faceUrl;
    String selfSignature;
    int allowType;
    long birthday;
    int role;
    int level;

    public String getUserID() {
        return userID;
    }

    public String getNickName() {
        return nickName;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public String getSelfSignature() {
        return selfSignature;
    }

    public int getAllowType() {
        return allowType;
    }

    public long getBirthday() {
        return birthday;
    }

    public int getRole() {
        return role;
    }

    public int getLevel() {
        return level;
    }
}
