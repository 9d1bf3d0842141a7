/*
 * A bean with getters and setters for a meet card. getItemType picks the card or ad row layout.
 */
package com.galmeto.base.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A user row of the table store's user table as a meet card, or (type 1) a draw ad carried in
 * gmNativeAd. A Java bean, so that fastjson fills it through its no-argument constructor and
 * setters (a Kotlin class with two constructors needs kotlin-reflect there).
 */
public class AdUserBean implements MultiItemEntity {
    /**
     * The one field that defaults to an empty string rather than null.
     */
    private String userId = "";
    private String nickName;
    private String avatar;
    private String sex;
    private String height;
    private String weight;
    private String currState;
    private String preference;
    private String lookFor;
    private String hotValue;
    private Object gmNativeAd;

    public AdUserBean() {
    }

    /**
     * Builds an ad row; all user fields stay at their defaults.
     */
    public AdUserBean(Object gmNativeAd) {
        this.gmNativeAd = gmNativeAd;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getCurrState() {
        return currState;
    }

    public void setCurrState(String currState) {
        this.currState = currState;
    }

    public String getPreference() {
        return preference;
    }

    public void setPreference(String preference) {
        this.preference = preference;
    }

    public String getLookFor() {
        return lookFor;
    }

    public void setLookFor(String lookFor) {
        this.lookFor = lookFor;
    }

    public String getHotValue() {
        return hotValue;
    }

    public void setHotValue(String hotValue) {
        this.hotValue = hotValue;
    }

    public Object getGmNativeAd() {
        return gmNativeAd;
    }

    public void setGmNativeAd(Object gmNativeAd) {
        this.gmNativeAd = gmNativeAd;
    }

    @Override
    public int getItemType() {
        // Any non-null ad object makes the row type 1, whatever the user fields hold; otherwise it
        // is type 0.
        return gmNativeAd != null ? 1 : 0;
    }
}
