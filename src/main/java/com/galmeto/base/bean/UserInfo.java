package com.galmeto.base.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The logged-in user of the live API, as its user-info call answers it.
 */
public class UserInfo implements Parcelable {

    private int uid;
    private String nickname;
    private String avatar;
    private int level;
    private int is_tourist;
    private boolean uidBindWeiXin;
    private String inviteUrl;

    public UserInfo() {
    }

    protected UserInfo(Parcel in) {
        uid = in.readInt();
        nickname = in.readString();
        avatar = in.readString();
        level = in.readInt();
        is_tourist = in.readInt();
        uidBindWeiXin = in.readByte() != 0;
        inviteUrl = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(uid);
        dest.writeString(nickname);
        dest.writeString(avatar);
        dest.writeInt(level);
        dest.writeInt(is_tourist);
        dest.writeByte((byte) (uidBindWeiXin ? 1 : 0));
        dest.writeString(inviteUrl);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<UserInfo> CREATOR = new Creator<UserInfo>() {
        @Override
        public UserInfo createFromParcel(Parcel in) {
            return new UserInfo(in);
        }

        @Override
        public UserInfo[] newArray(int size) {
            return new UserInfo[size];
        }
    };

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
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

    public int getIs_tourist() {
        return is_tourist;
    }

    public void setIs_tourist(int is_tourist) {
        this.is_tourist = is_tourist;
    }

    public boolean isUidBindWeiXin() {
        return uidBindWeiXin;
    }

    public void setUidBindWeiXin(boolean uidBindWeiXin) {
        this.uidBindWeiXin = uidBindWeiXin;
    }

    public String getInviteUrl() {
        return inviteUrl;
    }

    public void setInviteUrl(String inviteUrl) {
        this.inviteUrl = inviteUrl;
    }
}
