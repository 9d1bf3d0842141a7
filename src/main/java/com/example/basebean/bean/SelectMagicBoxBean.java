/*
 * Carries two string ids and two counts across Android components as a Parcel. The same four
 * fields are written by writeToParcel and read back, in the same order, by both the protected
 * Parcel constructor and readFromParcel. All three must keep that order: strings first, then the
 * two ints.
 */
package com.example.basebean.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class SelectMagicBoxBean implements Parcelable {
    private String liverId;
    private String prid;
    private int magicBoxNum;
    private int magicKeuNum;

    /**
     * Fills all four fields at once; the no-arg constructor below leaves the strings null and the
     * counts 0.
     */
    public SelectMagicBoxBean(String liverId, String prid, int magicBoxNum, int magicKeuNum) {
        this.liverId = liverId;
        this.prid = prid;
        this.magicBoxNum = magicBoxNum;
        this.magicKeuNum = magicKeuNum;
    }

    public String getLiverId() {
        return liverId;
    }

    public void setLiverId(String liverId) {
        this.liverId = liverId;
    }

    public String getPrid() {
        return prid;
    }

    public void setPrid(String prid) {
        this.prid = prid;
    }

    public int getMagicBoxNum() {
        return magicBoxNum;
    }

    public void setMagicBoxNum(int magicBoxNum) {
        this.magicBoxNum = magicBoxNum;
    }

    public int getMagicKeuNum() {
        return magicKeuNum;
    }

    public void setMagicKeuNum(int magicKeuNum) {
        this.magicKeuNum = magicKeuNum;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order here is liverId, prid, magicBoxNum, magicKeuNum. Both reading paths below depend
        // on it.
        dest.writeString(this.liverId);
        dest.writeString(this.prid);
        dest.writeInt(this.magicBoxNum);
        dest.writeInt(this.magicKeuNum);
    }

    /**
     * Refills an existing instance from a Parcel, for callers that reuse an object instead of
     * going through CREATOR. It assumes the Parcel is positioned at data written by writeToParcel.
     */
    public void readFromParcel(Parcel source) {
        this.liverId = source.readString();
        this.prid = source.readString();
        this.magicBoxNum = source.readInt();
        this.magicKeuNum = source.readInt();
    }

    public SelectMagicBoxBean() {
    }

    /**
     * Same reads as readFromParcel; CREATOR uses this constructor to build new instances.
     */
    protected SelectMagicBoxBean(Parcel in) {
        this.liverId = in.readString();
        this.prid = in.readString();
        this.magicBoxNum = in.readInt();
        this.magicKeuNum = in.readInt();
    }

    public static final Creator<SelectMagicBoxBean> CREATOR = new Creator<SelectMagicBoxBean>() {
        @Override
        public SelectMagicBoxBean createFromParcel(Parcel source) {
            return new SelectMagicBoxBean(source);
        }

        @Override
        public SelectMagicBoxBean[] newArray(int size) {
            return new SelectMagicBoxBean[size];
        }
    };
}
