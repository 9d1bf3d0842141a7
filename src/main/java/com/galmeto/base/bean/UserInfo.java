/*
 * Holds the logged-in user's profile, balances and flags, and carries them between Android
 * components as a Parcelable. writeToParcel writes all twenty-one fields in declaration order.
 * Strings go as strings, ints as ints, each boolean as one byte, and the two nested beans through
 * writeParcelable. The Parcel constructor reads them back in that same order. VipBean and
 * MedalsBean are Parcelables of one string each, rebuilt through their own CREATOR fields.
 */
package com.galmeto.base.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The logged-in user of the live API, as its user-info call answers it.
 */
public class UserInfo implements Parcelable {

    /**
     * Text here, while UserHomePageModel keeps uid as an int.
     */
    private String uid;
    private String nickname;
    private String avatar;
    private int level;
    private VipBean vip;
    /**
     * The coin balance is kept as text and is not parsed here.
     */
    private String coin;
    private String cellphone;
    private String authStatus;
    /**
     * An int rather than a boolean; no range of values is checked here.
     */
    private int is_tourist;
    /**
     * Has two getters, isUidBindWeiXin and getUidBindWeiXin, and both return this field.
     */
    private boolean uidBindWeiXin;
    private boolean is_good_number;
    /**
     * The getter isManager and the setter setManager drop the field's is prefix, unlike
     * isIs_good_number, which keeps it.
     */
    private boolean isManager;
    private boolean isMember;
    private String memberImg;
    private String familyname;
    private int freeAddressNumber;
    private String adorable;
    private String inviteUrl;
    private MedalsBean medals;
    private String address;
    private String online_status;

    /**
     * The no-arg constructor leaves every field at its default: null strings and beans, 0 for
     * ints, false for booleans.
     */
    public UserInfo() {
    }

    /**
     * Reads must mirror writeToParcel field for field. Adding, removing or reordering a field on
     * one side without the other shifts every later read and scrambles the rest of the object.
     */
    protected UserInfo(Parcel in) {
        uid = in.readString();
        nickname = in.readString();
        avatar = in.readString();
        level = in.readInt();
        // Passes VipBean's class loader so the nested Parcelable can be found. A null vip written
        // by writeParcelable reads back as null.
        vip = in.readParcelable(VipBean.class.getClassLoader());
        coin = in.readString();
        cellphone = in.readString();
        authStatus = in.readString();
        is_tourist = in.readInt();
        // Each of the four booleans comes back from one byte: 0 is false, and anything else is
        // true.
        uidBindWeiXin = in.readByte() != 0;
        is_good_number = in.readByte() != 0;
        isManager = in.readByte() != 0;
        isMember = in.readByte() != 0;
        memberImg = in.readString();
        familyname = in.readString();
        freeAddressNumber = in.readInt();
        adorable = in.readString();
        inviteUrl = in.readString();
        // medals is the second nested Parcelable. It is read between inviteUrl and address,
        // exactly where writeToParcel puts it.
        medals = in.readParcelable(MedalsBean.class.getClassLoader());
        address = in.readString();
        online_status = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(uid);
        dest.writeString(nickname);
        dest.writeString(avatar);
        dest.writeInt(level);
        // Hands flags on to the nested bean's own writeToParcel.
        dest.writeParcelable(vip, flags);
        dest.writeString(coin);
        dest.writeString(cellphone);
        dest.writeString(authStatus);
        dest.writeInt(is_tourist);
        // Each boolean is written as byte 1 or 0. The four writes here match the four byte reads
        // in the constructor, in the same order.
        dest.writeByte((byte) (uidBindWeiXin ? 1 : 0));
        dest.writeByte((byte) (is_good_number ? 1 : 0));
        dest.writeByte((byte) (isManager ? 1 : 0));
        dest.writeByte((byte) (isMember ? 1 : 0));
        dest.writeString(memberImg);
        dest.writeString(familyname);
        dest.writeInt(freeAddressNumber);
        dest.writeString(adorable);
        dest.writeString(inviteUrl);
        dest.writeParcelable(medals, flags);
        dest.writeString(address);
        dest.writeString(online_status);
    }

    @Override
    public int describeContents() {
        // Returns 0 because none of the fields is a file descriptor.
        return 0;
    }

    /**
     * Android needs this public static CREATOR to unparcel a UserInfo. createFromParcel delegates
     * to the Parcel constructor, and newArray only allocates.
     */
    public static final Creator<UserInfo> CREATOR = new Creator<UserInfo>() {
        @Override
        public UserInfo createFromParcel(Parcel in) {
            return new UserInfo(in);
        }

        @Override
        public UserInfo[] newArray(int size) {
            return new UserInfo[size];
        }
    };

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

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public VipBean getVip() {
        return vip;
    }

    public void setVip(VipBean vip) {
        this.vip = vip;
    }

    public String getCoin() {
        return coin;
    }

    public void setCoin(String coin) {
        this.coin = coin;
    }

    public String getCellphone() {
        return cellphone;
    }

    public void setCellphone(String cellphone) {
        this.cellphone = cellphone;
    }

    public String getAuthStatus() {
        return authStatus;
    }

    public void setAuthStatus(String authStatus) {
        this.authStatus = authStatus;
    }

    public int getIs_tourist() {
        return is_tourist;
    }

    public void setIs_tourist(int is_tourist) {
        this.is_tourist = is_tourist;
    }

    public boolean isUidBindWeiXin() {
        return uidBindWeiXin;
    }

    /**
     * Returns the same field as isUidBindWeiXin.
     */
    public boolean getUidBindWeiXin() {
        return uidBindWeiXin;
    }

    public void setUidBindWeiXin(boolean uidBindWeiXin) {
        this.uidBindWeiXin = uidBindWeiXin;
    }

    public boolean isIs_good_number() {
        return is_good_number;
    }

    public void setIs_good_number(boolean is_good_number) {
        this.is_good_number = is_good_number;
    }

    public boolean isManager() {
        return isManager;
    }

    public void setManager(boolean isManager) {
        this.isManager = isManager;
    }

    public boolean isMember() {
        return isMember;
    }

    public void setMember(boolean isMember) {
        this.isMember = isMember;
    }

    public String getMemberImg() {
        return memberImg;
    }

    public void setMemberImg(String memberImg) {
        this.memberImg = memberImg;
    }

    public String getFamilyname() {
        return familyname;
    }

    public void setFamilyname(String familyname) {
        this.familyname = familyname;
    }

    public int getFreeAddressNumber() {
        return freeAddressNumber;
    }

    public void setFreeAddressNumber(int freeAddressNumber) {
        this.freeAddressNumber = freeAddressNumber;
    }

    public String getAdorable() {
        return adorable;
    }

    public void setAdorable(String adorable) {
        this.adorable = adorable;
    }

    public String getInviteUrl() {
        return inviteUrl;
    }

    public void setInviteUrl(String inviteUrl) {
        this.inviteUrl = inviteUrl;
    }

    public MedalsBean getMedals() {
        return medals;
    }

    public void setMedals(MedalsBean medals) {
        this.medals = medals;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getOnline_status() {
        return online_status;
    }

    public void setOnline_status(String online_status) {
        this.online_status = online_status;
    }

    /**
     * The user's VIP: level "0" or empty for none.
     */
    public static class VipBean implements Parcelable {

        private String level;

        public VipBean() {
        }

        /**
         * Reads one string, matching the one string that writeToParcel writes.
         */
        protected VipBean(Parcel in) {
            level = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(level);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * readParcelable in UserInfo finds this field by reflection to rebuild vip.
         */
        public static final Creator<VipBean> CREATOR = new Creator<VipBean>() {
            @Override
            public VipBean createFromParcel(Parcel in) {
                return new VipBean(in);
            }

            @Override
            public VipBean[] newArray(int size) {
                return new VipBean[size];
            }
        };

        public String getLevel() {
            return level;
        }

        public void setLevel(String level) {
            this.level = level;
        }
    }

    /**
     * The medal the user wears: img is the animated avatar mask.
     */
    public static class MedalsBean implements Parcelable {

        private String img;

        public MedalsBean() {
        }

        /**
         * Mirrors writeToParcel by reading the single img string.
         */
        protected MedalsBean(Parcel in) {
            img = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(img);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * readParcelable in UserInfo finds this field by reflection to rebuild medals.
         */
        public static final Creator<MedalsBean> CREATOR = new Creator<MedalsBean>() {
            @Override
            public MedalsBean createFromParcel(Parcel in) {
                return new MedalsBean(in);
            }

            @Override
            public MedalsBean[] newArray(int size) {
                return new MedalsBean[size];
            }
        };

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }
    }
}
