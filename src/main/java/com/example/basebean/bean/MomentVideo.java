/*
 * Describes one video post (media paths, author nickname and avatar, counters and flags). It
 * serves both as a Parcelable and as a PlayAble source whose play and cover URIs come from parsing
 * the stored path strings. The Parcel constructor and writeToParcel exchange sixteen fields in one
 * fixed order. medals is not among them, so a copy rebuilt from a parcel has null medals.
 * getPlayUrl and getVideoCover parse on each call and do not cache the result.
 */
package com.example.basebean.bean;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * The PlayAble results come from path and cover_path on demand; no Uri is stored.
 */
public class MomentVideo implements Parcelable,PlayAble {


    private String id;
    private String uid;
    private String path;
    private String cover_path;
    private String app;
    private boolean is_star;
    private int share_num;
    private int like_num;
    private int gift_num;
    private boolean is_follow;
    private String avatar;
    private int authid;
    private boolean on_live;
    /**
     * Held as a String while the other counters are ints, and parcelled with writeString.
     */
    private String comment_num;
    private String nickname;
    private String content;
    /**
     * Its type is UinfoModel.MedalsBean, not the MedalsBean nested below, and it is not parcelled,
     * so a copy from CREATOR has null medals.
     */
    private UinfoModel.MedalsBean medals;

    public UinfoModel.MedalsBean getMedals() {
        return medals;
    }

    public void setMedals(UinfoModel.MedalsBean medals) {
        this.medals = medals;
    }

    /**
     * Reads sixteen values in the order writeToParcel writes them; booleans are single bytes,
     * where any nonzero byte reads as true.
     */
    protected MomentVideo(Parcel in) {
        id = in.readString();
        uid = in.readString();
        path = in.readString();
        cover_path = in.readString();
        app = in.readString();
        is_star = in.readByte() != 0;
        share_num = in.readInt();
        like_num = in.readInt();
        gift_num = in.readInt();
        is_follow = in.readByte() != 0;
        avatar = in.readString();
        authid = in.readInt();
        on_live = in.readByte() != 0;
        comment_num = in.readString();
        nickname = in.readString();
        content = in.readString();
    }

    /**
     * Must mirror the Parcel constructor. For example, share_num, like_num and gift_num are three
     * ints in a row, so swapping two writes would silently swap the counts.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(uid);
        dest.writeString(path);
        dest.writeString(cover_path);
        dest.writeString(app);
        dest.writeByte((byte) (is_star ? 1 : 0));
        dest.writeInt(share_num);
        dest.writeInt(like_num);
        dest.writeInt(gift_num);
        dest.writeByte((byte) (is_follow ? 1 : 0));
        dest.writeString(avatar);
        dest.writeInt(authid);
        dest.writeByte((byte) (on_live ? 1 : 0));
        dest.writeString(comment_num);
        dest.writeString(nickname);
        dest.writeString(content);
    }
    public boolean isOn_live() {
        return on_live;
    }

    public void setOn_live(boolean on_live) {
        this.on_live = on_live;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getCover_path() {
        return cover_path;
    }

    public void setCover_path(String cover_path) {
        this.cover_path = cover_path;
    }

    public String getApp() {
        return app;
    }

    public void setApp(String app) {
        this.app = app;
    }

    public boolean isIs_star() {
        return is_star;
    }

    public void setIs_star(boolean is_star) {
        this.is_star = is_star;
    }

    public int getShare_num() {
        return share_num;
    }

    public void setShare_num(int share_num) {
        this.share_num = share_num;
    }

    public int getLike_num() {
        return like_num;
    }

    public void setLike_num(int like_num) {
        this.like_num = like_num;
    }

    public int getGift_num() {
        return gift_num;
    }

    public void setGift_num(int gift_num) {
        this.gift_num = gift_num;
    }

    public boolean isIs_follow() {
        return is_follow;
    }

    public void setIs_follow(boolean is_follow) {
        this.is_follow = is_follow;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getAuthid() {
        return authid;
    }

    public void setAuthid(int authid) {
        this.authid = authid;
    }


    /**
     * Parses path on every call without checking it. Uri.parse throws NullPointerException when
     * path is null, and a string such as "v/1.mp4" yields a Uri with no scheme.
     */
    @Override
    public Uri getPlayUrl() {
        return Uri.parse(path);
    }

    /**
     * Same parsing as getPlayUrl but from cover_path, with the same behaviour on null.
     */
    @Override
    public Uri getVideoCover() {
        return Uri.parse(cover_path);
    }

    public String getComment_num() {
        return comment_num;
    }

    public void setComment_num(String comment_num) {
        this.comment_num = comment_num;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Plain holder for three strings; it is not Parcelable and is a different type from the
     * UinfoModel.MedalsBean that the medals field holds.
     */
    public static class MedalsBean {

        private String medals;
        private String img;
        private String onimg;

        public String getMedals() {
            return medals;
        }

        public void setMedals(String medals) {
            this.medals = medals;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getOnimg() {
            return onimg;
        }

        public void setOnimg(String onimg) {
            this.onimg = onimg;
        }
    }

    /**
     * Returns 0 because no parcelled field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this static field by name to rebuild MomentVideo from a parcel; newArray only
     * allocates an array of nulls.
     */
    public static final Creator<MomentVideo> CREATOR = new Creator<MomentVideo>() {
        @Override
        public MomentVideo createFromParcel(Parcel in) {
            return new MomentVideo(in);
        }

        @Override
        public MomentVideo[] newArray(int size) {
            return new MomentVideo[size];
        }
    };
}
