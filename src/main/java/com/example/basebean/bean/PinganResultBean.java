/*
 * Holds one result made of user fields, a prop with its string prid, an int ver and a list of
 * OtherPrArr entries, and carries it across a Parcel. writeToParcel, readFromParcel and the Parcel
 * constructor share one field order. Both reading paths assign a fresh ArrayList to otherPrArr
 * before filling it, so the list is never null after reading from a Parcel. OtherPrArr follows the
 * same write, refill and construct pattern, but its prid is an int.
 */
package com.example.basebean.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class PinganResultBean implements Parcelable {

    private String uid;
    private String nickname;
    private String avatar;
    private String auid;
    private String prop;
    private String prid;
    /**
     * The only int field in the outer class; it is written with writeInt between prid and the
     * list.
     */
    private int ver;
    private List<OtherPrArr> otherPrArr;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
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

    public String getAuid() {
        return auid;
    }

    public void setAuid(String auid) {
        this.auid = auid;
    }

    public String getProp() {
        return prop;
    }

    public void setProp(String prop) {
        this.prop = prop;
    }

    public String getPrid() {
        return prid;
    }

    public void setPrid(String prid) {
        this.prid = prid;
    }

    public int getVer() {
        return ver;
    }

    public void setVer(int ver) {
        this.ver = ver;
    }

    public List<OtherPrArr> getOtherPrArr() {
        return otherPrArr;
    }

    public void setOtherPrArr(List<OtherPrArr> otherPrArr) {
        this.otherPrArr = otherPrArr;
    }

    /**
     * One entry of otherPrArr. The outer class writes it with writeList, so reading it back needs
     * OtherPrArr's class loader, which both outer reading paths pass.
     */
    public static class OtherPrArr implements Parcelable {

        private int prid;
        private String img;
        private String prop;

        public int getPrid() {
            return prid;
        }

        public void setPrid(int prid) {
            this.prid = prid;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getProp() {
            return prop;
        }

        public void setProp(String prop) {
            this.prop = prop;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The order is prid, img, prop, and readFromParcel and the Parcel constructor must read in
         * that same order.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.prid);
            dest.writeString(this.img);
            dest.writeString(this.prop);
        }

        /**
         * Refills this object in place. CREATOR uses the protected constructor instead.
         */
        public void readFromParcel(Parcel source) {
            this.prid = source.readInt();
            this.img = source.readString();
            this.prop = source.readString();
        }

        public OtherPrArr() {
        }

        protected OtherPrArr(Parcel in) {
            this.prid = in.readInt();
            this.img = in.readString();
            this.prop = in.readString();
        }

        public static final Parcelable.Creator<OtherPrArr> CREATOR = new Parcelable.Creator<OtherPrArr>() {
            @Override
            public OtherPrArr createFromParcel(Parcel source) {
                return new OtherPrArr(source);
            }

            @Override
            public OtherPrArr[] newArray(int size) {
                return new OtherPrArr[size];
            }
        };
    }

    /**
     * Leaves every field null or 0, otherPrArr included, until a setter runs or a Parcel is read.
     */
    public PinganResultBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.uid);
        dest.writeString(this.nickname);
        dest.writeString(this.avatar);
        dest.writeString(this.auid);
        dest.writeString(this.prop);
        dest.writeString(this.prid);
        dest.writeInt(this.ver);
        // Writes the list with writeList, so the readers must use readList with a class loader.
        // Changing either side alone breaks the pairing.
        dest.writeList(this.otherPrArr);
    }

    /**
     * Overwrites every field of an existing object in writeToParcel's order. Any earlier list is
     * replaced, not merged.
     */
    public void readFromParcel(Parcel source) {
        this.uid = source.readString();
        this.nickname = source.readString();
        this.avatar = source.readString();
        this.auid = source.readString();
        this.prop = source.readString();
        this.prid = source.readString();
        this.ver = source.readInt();
        // A new list is assigned first because readList adds items into the list it is given
        // rather than returning one.
        this.otherPrArr = new ArrayList<OtherPrArr>();
        source.readList(this.otherPrArr, OtherPrArr.class.getClassLoader());
    }

    /**
     * Follows the same steps as readFromParcel; CREATOR uses it to build a new object.
     */
    protected PinganResultBean(Parcel in) {
        this.uid = in.readString();
        this.nickname = in.readString();
        this.avatar = in.readString();
        this.auid = in.readString();
        this.prop = in.readString();
        this.prid = in.readString();
        this.ver = in.readInt();
        this.otherPrArr = new ArrayList<OtherPrArr>();
        in.readList(this.otherPrArr, OtherPrArr.class.getClassLoader());
    }

    /**
     * Builds each result through the protected constructor. newArray returns an array of the given
     * size whose slots are null.
     */
    public static final Parcelable.Creator<PinganResultBean> CREATOR = new Parcelable.Creator<PinganResultBean>() {
        @Override
        public PinganResultBean createFromParcel(Parcel source) {
            return new PinganResultBean(source);
        }

        @Override
        public PinganResultBean[] newArray(int size) {
            return new PinganResultBean[size];
        }
    };
}
