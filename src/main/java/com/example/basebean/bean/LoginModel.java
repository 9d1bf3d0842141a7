/*
 * Holds a signed-in user's profile, session token and feature flags, and carries them between
 * Android components as a Parcelable. The Parcel constructor and writeToParcel are a matched pair:
 * they read and write the same nineteen values in the same order, with booleans as one byte each
 * and the medal badge as a nested Parcelable. A field added to one side must go in at the same
 * position on the other. The four fields level, organizeUserType, shareAnchorUid and jyInviteInfo
 * are not in that stream, so they come back as null or 0 after a round trip. The accessors read
 * and write fields directly, with no checks.
 */
package com.example.basebean.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class LoginModel implements Parcelable {

    /**
     * Returns 0 because no parcelled field holds a file descriptor, so the
     * CONTENTS_FILE_DESCRIPTOR bit stays clear.
     */
    @Override
    public int describeContents() {
        return 0;
    }


    /**
     * Public, unlike the other fields, and has no accessors; it is the first int in the parcel
     * stream.
     */
    public int uid;
    private String nickname;
    /**
     * LevelBean does not implement Parcelable, and this field is not written to the parcel, so it
     * is null on any copy rebuilt by CREATOR.
     */
    private LevelBean level;
    private String avatar;
    private String sex;
    private String age;
    private String cellphone;
    private boolean auth;
    private String sig;
    private boolean xAnchor;
    private String token;
    private boolean ismanager;
    private String utype;
    private MedalsBean medals;
    /**
     * Neither this field nor shareAnchorUid below is parcelled; a rebuilt copy has null here and 0
     * there.
     */
    private OrganizeUserTypeBean organizeUserType;
    private int shareAnchorUid;
    /**
     * Gson maps the JSON key "new" here because new is a reserved word in Java and cannot be a
     * field name.
     */
    @SerializedName("new")
    private boolean newX;

    /**
     * The true initializer holds only until a constructor body assigns the field; the Parcel
     * constructor replaces it with the stored byte, so a parcelled false stays false.
     */
    private boolean isNewAnchorTJ=true;

    private boolean isluckydraw;

    private boolean isrecharge;

    private boolean isOpenAdolescent;

   //商业化协会主播服务商
    public OrganizeUserTypeBean getOrganizeUserType() {
        return organizeUserType;
    }

    public void setOrganizeUserType(OrganizeUserTypeBean organizeUserType) {
        this.organizeUserType = organizeUserType;
    }

    public boolean isNewAnchorTJ() {
        return isNewAnchorTJ;
    }

    public int getShareAnchorUid() {
        return shareAnchorUid;
    }

    public void setShareAnchorUid(int shareAnchorUid) {
        this.shareAnchorUid = shareAnchorUid;
    }

    public void setNewAnchorTJ(boolean newAnchorTJ) {
        isNewAnchorTJ = newAnchorTJ;
    }

    public boolean isOpenAdolescent() {
        return isOpenAdolescent;
    }

    /** For Kotlin callers that write the flag as the property openAdolescent. */
    public boolean getOpenAdolescent() {
        return isOpenAdolescent;
    }

    public void setOpenAdolescent(boolean openAdolescent) {
        isOpenAdolescent = openAdolescent;
    }

    /**
     * Declared among the accessors but still parcelled, as the last string written and read.
     */
    private String room_show_newshell;

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public LevelBean getLevel() {
        return level;
    }

    public void setLevel(LevelBean level) {
        this.level = level;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getCellphone() {
        return cellphone;
    }

    public void setCellphone(String cellphone) {
        this.cellphone = cellphone;
    }

    public boolean isAuth() {
        return auth;
    }

    public void setAuth(boolean auth) {
        this.auth = auth;
    }

    public String getSig() {
        return sig;
    }

    public void setSig(String sig) {
        this.sig = sig;
    }

    public boolean isXAnchor() {
        return xAnchor;
    }

    public void setXAnchor(boolean xAnchor) {
        this.xAnchor = xAnchor;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public boolean isIsmanager() {
        return ismanager;
    }

    public void setIsmanager(boolean ismanager) {
        this.ismanager = ismanager;
    }

    public String getUtype() {
        return utype;
    }

    public void setUtype(String utype) {
        this.utype = utype;
    }

    public MedalsBean getMedals() {
        return medals;
    }

    public void setMedals(MedalsBean medals) {
        this.medals = medals;
    }

    public boolean isNewX() {
        return newX;
    }

    public void setNewX(boolean newX) {
        this.newX = newX;
    }

    public boolean isIsluckydraw() {
        return isluckydraw;
    }

    public void setIsluckydraw(boolean isluckydraw) {
        this.isluckydraw = isluckydraw;
    }

    public boolean isIsrecharge() {
        return isrecharge;
    }

    public void setIsrecharge(boolean isrecharge) {
        this.isrecharge = isrecharge;
    }

    public String getRoom_show_newshell() {
        return room_show_newshell;
    }

    public void setRoom_show_newshell(String room_show_newshell) {
        this.room_show_newshell = room_show_newshell;
    }

    /**
     * Not parcelled, so a copy rebuilt from a parcel has null here.
     */
    private JyInviteInfo jyInviteInfo;

    public JyInviteInfo getJyInviteInfo() {
        return jyInviteInfo;
    }

    public void setJyInviteInfo(JyInviteInfo jyInviteInfo) {
        this.jyInviteInfo = jyInviteInfo;
    }

    /**
     * Does not implement Parcelable, so it cannot go through writeParcelable as it stands; exp is
     * a long while nextexp is an int.
     */
    public static class LevelBean {

        private int lev;
        private int nextexp;
        private long exp;

        public int getLev() {
            return lev;
        }

        public void setLev(int lev) {
            this.lev = lev;
        }

        public int getNextexp() {
            return nextexp;
        }

        public void setNextexp(int nextexp) {
            this.nextexp = nextexp;
        }

        public long getExp() {
            return exp;
        }

        public void setExp(long exp) {
            this.exp = exp;
        }
    }

    /**
     * Parcelled as six values in the order onuse, img, onimg, cjMedals, watch, hasGrabs, and its
     * constructor and writeToParcel must keep that order in step. Its only constructor reads from
     * a Parcel.
     */
    public static class MedalsBean implements Parcelable {

        private String onuse;
        private String img;
        private String onimg;
        private boolean cjMedals;
        private int watch;
        private boolean hasGrabs;

        @Override
        public int describeContents() {
            return 0;
        }

        protected MedalsBean(Parcel in) {
            onuse = in.readString();
            img = in.readString();
            onimg = in.readString();
            // Any nonzero byte reads as true; writeToParcel only ever writes 1 or 0.
            cjMedals = in.readByte() != 0;
            watch = in.readInt();
            hasGrabs = in.readByte() != 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(onuse);
            dest.writeString(img);
            dest.writeString(onimg);
            dest.writeByte((byte) (cjMedals ? 1 : 0));
            dest.writeInt(watch);
            dest.writeByte((byte) (hasGrabs ? 1 : 0));
        }


        public String getOnuse() {
            return onuse;
        }

        public void setOnuse(String onuse) {
            this.onuse = onuse;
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

        public boolean isCjMedals() {
            return cjMedals;
        }

        public void setCjMedals(boolean cjMedals) {
            this.cjMedals = cjMedals;
        }

        public int getWatch() {
            return watch;
        }

        public void setWatch(int watch) {
            this.watch = watch;
        }

        public boolean isHasGrabs() {
            return hasGrabs;
        }

        public void setHasGrabs(boolean hasGrabs) {
            this.hasGrabs = hasGrabs;
        }

        /**
         * LoginModel's readParcelable finds this field by reflection after reading the class name
         * that writeParcelable stored ahead of the six values.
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
    }

    /**
     * Reads in exactly the order writeToParcel writes. For example, auth is the seventh value, a
     * byte after cellphone, and sig follows it; swapping two lines on one side would hand each
     * field its neighbour's bytes.
     */
    protected LoginModel(Parcel in) {
        uid = in.readInt();
        nickname = in.readString();
        avatar = in.readString();
        sex = in.readString();
        age = in.readString();
        cellphone = in.readString();
        auth = in.readByte() != 0;
        sig = in.readString();
        xAnchor = in.readByte() != 0;
        token = in.readString();
        ismanager = in.readByte() != 0;
        utype = in.readString();
        // The class loader lets the stored class name resolve to MedalsBean; if a null medals was
        // written, this reads back null.
        medals = in.readParcelable(MedalsBean.class.getClassLoader());
        newX = in.readByte() != 0;
        isluckydraw = in.readByte() != 0;
        isrecharge = in.readByte() != 0;
        // These two flags come after isrecharge, matching the last two byte writes in
        // writeToParcel.
        isNewAnchorTJ = in.readByte() != 0;
        isOpenAdolescent = in.readByte() != 0;
        room_show_newshell = in.readString();
    }

    /**
     * Must mirror the Parcel constructor value for value; level, organizeUserType, shareAnchorUid
     * and jyInviteInfo are not written here and are lost in transit.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(uid);
        dest.writeString(nickname);
        dest.writeString(avatar);
        dest.writeString(sex);
        dest.writeString(age);
        dest.writeString(cellphone);
        dest.writeByte((byte) (auth ? 1 : 0));
        dest.writeString(sig);
        dest.writeByte((byte) (xAnchor ? 1 : 0));
        dest.writeString(token);
        dest.writeByte((byte) (ismanager ? 1 : 0));
        dest.writeString(utype);
        // writeParcelable records MedalsBean's class name before its six values, or a null marker
        // when medals is null, which the reading side turns back into null.
        dest.writeParcelable(medals, flags);
        dest.writeByte((byte) (newX ? 1 : 0));
        dest.writeByte((byte) (isluckydraw ? 1 : 0));
        dest.writeByte((byte) (isrecharge ? 1 : 0));
        dest.writeByte((byte) (isNewAnchorTJ ? 1 : 0));
        dest.writeByte((byte) (isOpenAdolescent ? 1 : 0));
        dest.writeString(room_show_newshell);
    }



    /**
     * Android looks up this static field by name to rebuild LoginModel instances from a parcel;
     * newArray only allocates an array of nulls.
     */
    public static final Creator<LoginModel> CREATOR = new Creator<LoginModel>() {
        @Override
        public LoginModel createFromParcel(Parcel in) {
            return new LoginModel(in);
        }

        @Override
        public LoginModel[] newArray(int size) {
            return new LoginModel[size];
        }
    };
}
