/*
 * Pairs a thumbnail string with a high-quality string and a display flag, and lets the trio pass
 * between Android components as a Parcelable. writeToParcel and the Parcel constructor move the
 * three values in one fixed order, and CREATOR relies on that order to rebuild instances.
 */
package com.example.basebean.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 看大图列表包装类
 */
public class ImgWatchWrap implements Parcelable {
    private String thumbnail;
    private String highQuality;
    /**
     * Starts true for the no-argument and two-string constructors; the Parcel constructor replaces
     * it with whatever value was written.
     */
    private boolean isNeedShowButton = true;//详情是否需要展示涂层

    public ImgWatchWrap() {
    }

    public boolean isNeedShowButton() {
        return isNeedShowButton;
    }

    public void setNeedShowButton(boolean needShowButton) {
        isNeedShowButton = needShowButton;
    }

    public ImgWatchWrap(String thumbnail, String highQuality) {
        this.thumbnail = thumbnail;
        this.highQuality = highQuality;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getHighQuality() {
        return highQuality;
    }

    public void setHighQuality(String highQuality) {
        this.highQuality = highQuality;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.thumbnail);
        dest.writeString(this.highQuality);
        // The flag travels as a byte, 1 or 0, and is read back as true for any nonzero byte.
        dest.writeByte(this.isNeedShowButton ? (byte) 1 : (byte) 0);
    }

    protected ImgWatchWrap(Parcel in) {
        this.thumbnail = in.readString();
        this.highQuality = in.readString();
        this.isNeedShowButton = in.readByte() != 0;
    }

    public static final Creator<ImgWatchWrap> CREATOR = new Creator<ImgWatchWrap>() {
        @Override
        public ImgWatchWrap createFromParcel(Parcel source) {
            return new ImgWatchWrap(source);
        }

        @Override
        public ImgWatchWrap[] newArray(int size) {
            return new ImgWatchWrap[size];
        }
    };
}
