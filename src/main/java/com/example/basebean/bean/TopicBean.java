/*
 * Topic passed between screens as a Parcelable: writeToParcel and the Parcel constructor handle id
 * first, then content, and must keep that order because Parcel values are read back by position.
 */
package com.example.basebean.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A moment topic: its id and its text. Passed between screens as a Parcelable.
 */
public class TopicBean implements Parcelable {
    private String id;
    private String content;

    public TopicBean() {
    }

    /**
     * CREATOR rebuilds a topic through this constructor; either string may come back null if it
     * was null when written.
     */
    protected TopicBean(Parcel in) {
        id = in.readString();
        content = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(content);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags.
        return 0;
    }

    public static final Creator<TopicBean> CREATOR = new Creator<TopicBean>() {
        @Override
        public TopicBean createFromParcel(Parcel in) {
            return new TopicBean(in);
        }

        @Override
        public TopicBean[] newArray(int size) {
            return new TopicBean[size];
        }
    };

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
