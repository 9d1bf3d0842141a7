/*
 * Describes one photo or video item and exposes it through the IsmallVideoPlayAble and
 * ImgWatchAble interfaces by mapping its own fields onto their methods. path serves as both the
 * play URL and the image path, status as the video auth status, topic_name as the user nick, and
 * content as the title. The item can be written to a Parcel and rebuilt from one. uploadStatus and
 * albumType are not written, so they come back null after a round trip, while the public
 * upload-progress, topic, content and flag fields do travel.
 */
package com.example.basebean.bean;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class PhotoOrVideoBeen implements IsmallVideoPlayAble, ImgWatchAble{
    private String id;
    private String uid;
    private String path;
    private String init_time;
    private String cover_path;
    private String status;
    private int time;
    private UploadStatus uploadStatus;
    /**
     * Public fields that callers change directly. content, adress and size start empty and
     * selectedTopic starts as an empty list; after reading from a Parcel, they hold whatever was
     * written.
     */
    public int upLoadProcess = 0;
    public String topic_id;
    public String topic_name;
    public boolean isSyncDy = false;
    public String content = "";
    public List<TopicBean> selectedTopic = new ArrayList<>();
    public AlbumType albumType;
    public String adress = "";//记录位置
    public String size = "";//记录大小
    public boolean isCompress = false;//是否压缩过

    public PhotoOrVideoBeen() {
    }

    /**
     * Leaves out topic_id, topic_name, isSyncDy, content, selectedTopic, adress and size.
     */
    @Override
    public String toString() {
        return "PhotoOrVideoBeen{" +
                "id='" + id + '\'' +
                ", uid='" + uid + '\'' +
                ", path='" + path + '\'' +
                ", init_time='" + init_time + '\'' +
                ", cover_path='" + cover_path + '\'' +
                ", status='" + status + '\'' +
                ", time=" + time +
                ", uploadStatus=" + uploadStatus +
                ", upLoadProcess=" + upLoadProcess +
                ", isCompress=" + isCompress +
                ", albumType=" + albumType +
                '}';
    }

    public AlbumType getAlbumType() {
        return albumType;
    }

    public void setAlbumType(AlbumType albumType) {
        this.albumType = albumType;
    }

    @Override
    public String getVideoId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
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

    public String getInit_time() {
        return init_time;
    }

    public void setInit_time(String init_time) {
        this.init_time = init_time;
    }

    public String getCover_path() {
        return cover_path;
    }

    public void setCover_path(String cover_path) {
        this.cover_path = cover_path;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public UploadStatus getUploadStatus() {
        return uploadStatus;
    }

    public void setUploadStatus(UploadStatus uploadStatus) {
        this.uploadStatus = uploadStatus;
    }

    /**
     * Parses path again on each call; no Uri is cached. getImgPath returns the same path as a
     * plain string.
     */
    @Override
    public Uri getPlayUrl() {
        return Uri.parse(path);
    }

    @Override
    public Uri getVideoCover() {
        return Uri.parse(cover_path);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The field order here must match the Parcel constructor exactly. Each boolean goes out as one
     * byte, 1 for true and 0 for false, and selectedTopic is written with writeTypedList.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.uid);
        dest.writeString(this.path);
        dest.writeString(this.init_time);
        dest.writeString(this.cover_path);
        dest.writeString(this.status);
        dest.writeInt(this.time);
        dest.writeInt(this.upLoadProcess);
        dest.writeString(this.topic_id);
        dest.writeString(this.topic_name);
        dest.writeByte(this.isSyncDy ? (byte) 1 : (byte) 0);
        dest.writeString(this.content);
        dest.writeTypedList(this.selectedTopic);
        dest.writeString(this.adress);
        dest.writeString(this.size);
        dest.writeByte(this.isCompress ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads in writeToParcel's order. Any nonzero byte counts as true, and selectedTopic is
     * rebuilt with TopicBean.CREATOR. uploadStatus and albumType are not read and stay null.
     */
    protected PhotoOrVideoBeen(Parcel in) {
        this.id = in.readString();
        this.uid = in.readString();
        this.path = in.readString();
        this.init_time = in.readString();
        this.cover_path = in.readString();
        this.status = in.readString();
        this.time = in.readInt();
        this.upLoadProcess = in.readInt();
        this.topic_id = in.readString();
        this.topic_name = in.readString();
        this.isSyncDy = in.readByte() != 0;
        this.content = in.readString();
        this.selectedTopic = in.createTypedArrayList(TopicBean.CREATOR);
        this.adress = in.readString();
        this.size = in.readString();
        this.isCompress = in.readByte() != 0;
    }

    /**
     * Builds each item through the protected Parcel constructor. newArray returns an array of the
     * given size whose slots are null.
     */
    public static final Parcelable.Creator<PhotoOrVideoBeen> CREATOR = new Parcelable.Creator<PhotoOrVideoBeen>() {
        @Override
        public PhotoOrVideoBeen createFromParcel(Parcel source) {
            return new PhotoOrVideoBeen(source);
        }

        @Override
        public PhotoOrVideoBeen[] newArray(int size) {
            return new PhotoOrVideoBeen[size];
        }
    };

    @Override
    public String getImgPath() {
        return path;
    }

    @Override
    public String getUserId() {
        return uid;
    }

    @Override
    public String getVideoAuthStatus() {
        return status;
    }

    /**
     * Returns topic_name, so callers of getUserNick receive the topic name rather than a user
     * field.
     */
    @Override
    public String getUserNick() {
        return topic_name;
    }

    /**
     * Returns content, which is exposed as the title.
     */
    @Override
    public String getVideoTitte() {
        return content;
    }
}
