/*
 * Mutable holder of one user's IM profile, handed to the callback of
 * BaseIMMiddleBean.getSenderProfile. String fields start as "" rather than null, so an unset
 * profile can be read without null checks unless a setter was given null. The numeric fields start
 * at 0.
 */
package com.example.basebean.bean.im;

/**
 * IM 用户资料
 */
public class IMUserProfile {

    private String identifier = "";
    private String nickName = "";
    private String faceUrl = "";
    private String allowType = "";
    private String selfSignature = "";
    private long birthday;
    /**
     * role and level are plain ints with no range check, so any value a subclass copies in is kept
     * as given.
     */
    private int role;
    private int level;

    public String getIdentifier() {
        return identifier;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public void setFaceUrl(String faceUrl) {
        this.faceUrl = faceUrl;
    }

    public String getAllowType() {
        return allowType;
    }

    public void setAllowType(String allowType) {
        this.allowType = allowType;
    }

    public String getSelfSignature() {
        return selfSignature;
    }

    public void setSelfSignature(String selfSignature) {
        this.selfSignature = selfSignature;
    }

    public long getBirthday() {
        return birthday;
    }

    public void setBirthday(long birthday) {
        this.birthday = birthday;
    }

    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }
}
