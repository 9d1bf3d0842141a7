/*
 * Wraps one image path so it can be passed through an Android Parcel and read back via getImgPath.
 */
package com.example.basebean.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ComImgWatch implements ImgWatchAble {
    public String uriPath;

    @Override
    public String getImgPath() {
        return uriPath;
    }


    public ComImgWatch() {
    }

    /**
     * Reads back exactly the one string that writeToParcel writes; any new field must be written
     * and read in the same order in both places.
     */
    protected ComImgWatch(Parcel in) {
        this.uriPath = in.readString();
    }

    public static final Parcelable.Creator<ComImgWatch> CREATOR = new Parcelable.Creator<ComImgWatch>() {
        @Override
        public ComImgWatch createFromParcel(Parcel in) {
            return new ComImgWatch(in);
        }

        @Override
        public ComImgWatch[] newArray(int size) {
            return new ComImgWatch[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.uriPath);
    }
}
