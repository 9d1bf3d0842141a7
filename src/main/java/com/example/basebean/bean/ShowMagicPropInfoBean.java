/*
 * Carries two strings and an int id across Android components as a Parcel. writeToParcel,
 * readFromParcel and the protected Parcel constructor all use the order prop, img, id. A field
 * added to one of them must be added at the same position in all three.
 */
package com.example.basebean.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ShowMagicPropInfoBean implements Parcelable {

    private String prop;
    private String img;
    private int id;

    public String getProp() {
        return prop;
    }

    public void setProp(String prop) {
        this.prop = prop;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.prop);
        dest.writeString(this.img);
        dest.writeInt(this.id);
    }

    /**
     * Refills this instance in place. It assumes the Parcel is positioned at data written by
     * writeToParcel.
     */
    public void readFromParcel(Parcel source) {
        this.prop = source.readString();
        this.img = source.readString();
        this.id = source.readInt();
    }

    public ShowMagicPropInfoBean() {
    }

    /**
     * Used by CREATOR; reads the same sequence as readFromParcel.
     */
    protected ShowMagicPropInfoBean(Parcel in) {
        this.prop = in.readString();
        this.img = in.readString();
        this.id = in.readInt();
    }

    public static final Creator<ShowMagicPropInfoBean> CREATOR = new Creator<ShowMagicPropInfoBean>() {
        @Override
        public ShowMagicPropInfoBean createFromParcel(Parcel source) {
            return new ShowMagicPropInfoBean(source);
        }

        @Override
        public ShowMagicPropInfoBean[] newArray(int size) {
            return new ShowMagicPropInfoBean[size];
        }
    };
}
