package com.galmeto.base.bean;

/**
 * A row of the fans or following list: the user, and whether I follow them (is_concern). In the
 * fans list the server says it with isfollow, which the list copies into is_concern.
 */
public class CpncernModel {
    private String uid;
    private String nickname;
    private String avatar;
    private int level;
    private int isfollow;
    public boolean is_concern;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getIsfollow() {
        return isfollow;
    }

    public void setIsfollow(int isfollow) {
        this.isfollow = isfollow;
    }

    public boolean isFollow() {
        return isfollow == 1;
    }

    public boolean isIs_concern() {
        return is_concern;
    }

    public void setIs_concern(boolean is_concern) {
        this.is_concern = is_concern;
    }
}
