/*
 * Carries an invitation record between Android components as a Parcelable. It has ten fields, nine
 * strings and the int type, which writeToParcel writes out. They are read back either into a new
 * object by the Parcel constructor or into an existing one by readFromParcel. Both readers must
 * consume the values in exactly the write order, uid first and get_award_desc last, because a
 * Parcel stores no field names.
 */
package com.example.basebean.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class InviteStarCardBean implements Parcelable {
    /**
     * uid : 用户id
     * uid_nickname : 用户昵称
     * invite_uid : 邀请人uid
     * invite_uid_nickname : 邀请人昵称
     * log_id : 是否成功
     * htmlmsg : 含有颜色的html 代码，用于红色字体的显示 时间 20分钟 如果是type = 2点击弹出框的html 代码也需要 静音
     * expire_time : 过期时间时间戳
     * type : 1= 新邀请 2 = 过期 3=同意 4=拒绝
     * roomid : 房间号
     * get_award_desc :
     */

    private String uid;
    private String uid_nickname;
    private String invite_uid;
    private String invite_uid_nickname;
    private String log_id;
    /**
     * The only int field; every other value, including expire_time and roomid, is kept as a
     * string, so callers must convert before doing arithmetic or comparisons.
     */
    private int type;
    private String roomid;
    private String expire_time;
    private String htmlmsg;
    private String get_award_desc;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUid_nickname() {
        return uid_nickname;
    }

    public void setUid_nickname(String uid_nickname) {
        this.uid_nickname = uid_nickname;
    }

    public String getInvite_uid() {
        return invite_uid;
    }

    public void setInvite_uid(String invite_uid) {
        this.invite_uid = invite_uid;
    }

    public String getInvite_uid_nickname() {
        return invite_uid_nickname;
    }

    public void setInvite_uid_nickname(String invite_uid_nickname) {
        this.invite_uid_nickname = invite_uid_nickname;
    }

    public String getLog_id() {
        return log_id;
    }

    public void setLog_id(String log_id) {
        this.log_id = log_id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getExpire_time() {
        return expire_time;
    }

    public void setExpire_time(String expire_time) {
        this.expire_time = expire_time;
    }

    public String getHtmlmsg() {
        return htmlmsg;
    }

    public void setHtmlmsg(String htmlmsg) {
        this.htmlmsg = htmlmsg;
    }

    public String getRoomid() {
        return roomid;
    }

    public void setRoomid(String roomid) {
        this.roomid = roomid;
    }

    public String getGet_award_desc() {
        return get_award_desc;
    }

    public void setGet_award_desc(String get_award_desc) {
        this.get_award_desc = get_award_desc;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.uid);
        dest.writeString(this.uid_nickname);
        dest.writeString(this.invite_uid);
        dest.writeString(this.invite_uid_nickname);
        dest.writeString(this.log_id);
        // type is the only value written with writeInt, so each reader must call readInt at this
        // same position or the remaining strings are read from misaligned data.
        dest.writeInt(this.type);
        dest.writeString(this.roomid);
        dest.writeString(this.expire_time);
        dest.writeString(this.htmlmsg);
        dest.writeString(this.get_award_desc);
    }

    /**
     * Refills this existing instance in place, overwriting all ten fields in the same sequence as
     * the Parcel constructor. It is a separate copy of that sequence, so the two must be edited
     * together.
     */
    public void readFromParcel(Parcel source) {
        this.uid = source.readString();
        this.uid_nickname = source.readString();
        this.invite_uid = source.readString();
        this.invite_uid_nickname = source.readString();
        this.log_id = source.readString();
        this.type = source.readInt();
        this.roomid = source.readString();
        this.expire_time = source.readString();
        this.htmlmsg = source.readString();
        this.get_award_desc = source.readString();
    }

    /**
     * Leaves every string null and type 0 until the setters run.
     */
    public InviteStarCardBean() {
    }

    protected InviteStarCardBean(Parcel in) {
        this.uid = in.readString();
        this.uid_nickname = in.readString();
        this.invite_uid = in.readString();
        this.invite_uid_nickname = in.readString();
        this.log_id = in.readString();
        this.type = in.readInt();
        this.roomid = in.readString();
        this.expire_time = in.readString();
        this.htmlmsg = in.readString();
        this.get_award_desc = in.readString();
    }

    public static final Creator<InviteStarCardBean> CREATOR = new Creator<InviteStarCardBean>() {
        @Override
        public InviteStarCardBean createFromParcel(Parcel source) {
            return new InviteStarCardBean(source);
        }

        @Override
        public InviteStarCardBean[] newArray(int size) {
            return new InviteStarCardBean[size];
        }
    };
}
