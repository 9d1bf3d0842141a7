/*
 * Carries one award-grab record between Android components through Parcel: the winner's uid,
 * nickname and avatar, a title, two counts, a description, two period numbers and a version.
 * writeToParcel, the Parcel constructor and readFromParcel each handle the ten fields in the same
 * fixed order, mixing int and String calls. Parcel stores values by position, not by name, so
 * adding or reordering a field means changing all three together.
 */
package com.example.basebean.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class MtGrabAwardBean implements Parcelable {

    private int uid;
    private String nickname;
    private String avatar;
    private String title;
    private int open_num;
    private int num;
    private String desc;
    private int periodical;
    private int nextPeriodical;
    private int ver;

    public int getUid() {
        return this.uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getNickname() {
        return this.nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return this.avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getOpen_num() {
        return this.open_num;
    }

    public void setOpen_num(int open_num) {
        this.open_num = open_num;
    }

    public int getNum() {
        return this.num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getDesc() {
        return this.desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getPeriodical() {
        return this.periodical;
    }

    public void setPeriodical(int periodical) {
        this.periodical = periodical;
    }

    public int getNextPeriodical() {
        return this.nextPeriodical;
    }

    public void setNextPeriodical(int nextPeriodical) {
        this.nextPeriodical = nextPeriodical;
    }

    public int getVer() {
        return this.ver;
    }

    public void setVer(int ver) {
        this.ver = ver;
    }

    /**
     * Returns 0 because none of the fields is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.uid);
        dest.writeString(this.nickname);
        dest.writeString(this.avatar);
        dest.writeString(this.title);
        dest.writeInt(this.open_num);
        dest.writeInt(this.num);
        dest.writeString(this.desc);
        dest.writeInt(this.periodical);
        dest.writeInt(this.nextPeriodical);
        dest.writeInt(this.ver);
    }

    /**
     * Refills an existing instance from a parcel in the same order as writeToParcel. It repeats
     * the Parcel constructor, so any layout change must be made in both places.
     */
    public void readFromParcel(Parcel source) {
        this.uid = source.readInt();
        this.nickname = source.readString();
        this.avatar = source.readString();
        this.title = source.readString();
        this.open_num = source.readInt();
        this.num = source.readInt();
        this.desc = source.readString();
        this.periodical = source.readInt();
        this.nextPeriodical = source.readInt();
        this.ver = source.readInt();
    }

    public MtGrabAwardBean() {
    }

    /**
     * Used by CREATOR. A parcel from any writer other than writeToParcel would be misread, because
     * fields are pulled by position.
     */
    protected MtGrabAwardBean(Parcel in) {
        this.uid = in.readInt();
        this.nickname = in.readString();
        this.avatar = in.readString();
        this.title = in.readString();
        this.open_num = in.readInt();
        this.num = in.readInt();
        this.desc = in.readString();
        this.periodical = in.readInt();
        this.nextPeriodical = in.readInt();
        this.ver = in.readInt();
    }

    /**
     * Required by the Parcelable contract. createFromParcel delegates to the protected
     * constructor, and newArray only allocates an array of nulls.
     */
    public static final Parcelable.Creator<MtGrabAwardBean> CREATOR = new Parcelable.Creator<MtGrabAwardBean>() {
        @Override
        public MtGrabAwardBean createFromParcel(Parcel source) {
            return new MtGrabAwardBean(source);
        }

        @Override
        public MtGrabAwardBean[] newArray(int size) {
            return new MtGrabAwardBean[size];
        }
    };
}
