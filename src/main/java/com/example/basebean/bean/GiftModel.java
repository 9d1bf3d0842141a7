/*
 * Data holder for a gift listing. It has top-level fields plus three nested value types, all
 * filled and read through plain getters and setters with no validation. GiftModel and GrabsBean
 * are Parcelable. Each writes its fields in a fixed order and reads them back in that same order
 * through a Parcel constructor that its CREATOR calls. GiftModel parcels only multiLick, isMember
 * and viplevel, so its other top-level fields are null after crossing a Parcel. GrabsBean also
 * derives a lock message and a rank string from its look and looktype fields.
 */
package com.example.basebean.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Parcelable but not Serializable. Its nested CapitalBean and SpecialBean are Serializable only,
 * and GrabsBean is both.
 */
public class GiftModel implements Parcelable {

    private String secretImage;
    private String tips;
    /**
     * Balances and the dice value are kept as strings exactly as set, with no parsing and no
     * defaults, so an unset nested bean or value is null.
     */
    private CapitalBean capital;
    private SpecialBean special;
    /**
     * Not written by writeToParcel, so a GiftModel rebuilt from a Parcel has grabs == null even if
     * the sender had a list.
     */
    private ArrayList<GrabsBean> grabs;

    /**
     * Crosses a Parcel as one byte, 1 for true and 0 for false. On reading, any non-zero byte
     * becomes true.
     */
    private boolean isMember;
    private int viplevel;

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    /**
     * Declared between accessors but parceled first: both writeToParcel and the Parcel constructor
     * put it ahead of isMember and viplevel.
     */
    private ArrayList<String> multiLick;

    public String getSecretImage() {
        return secretImage;
    }

    public void setSecretImage(String secretImage) {
        this.secretImage = secretImage;
    }

    public boolean isMember() {
        return isMember;
    }

    public void setMember(boolean member) {
        isMember = member;
    }

    public int getViplevel() {
        return viplevel;
    }

    public void setViplevel(int viplevel) {
        this.viplevel = viplevel;
    }

    public CapitalBean getCapital() {
        return capital;
    }

    public void setCapital(CapitalBean capital) {
        this.capital = capital;
    }

    public SpecialBean getSpecial() {
        return special;
    }

    public void setSpecial(SpecialBean special) {
        this.special = special;
    }

    public ArrayList<GrabsBean> getGrabs() {
        return grabs;
    }

    public void setGrabs(ArrayList<GrabsBean> grabs) {
        this.grabs = grabs;
    }

    public ArrayList<String> getMultiLick() {
        return multiLick;
    }

    public void setMultiLick(ArrayList<String> multiLick) {
        this.multiLick = multiLick;
    }

    /**
     * Leaves every field at its Java default (null, false, 0) so setters can fill it afterwards.
     */
    public GiftModel() {

    }

    /**
     * Reads exactly in write order: string list, member byte, then the int. Swapping any step on
     * either side shifts every later read. Fields not in the parcel keep their null or zero
     * defaults.
     */
    protected GiftModel(Parcel in) {
        multiLick = in.createStringArrayList();
        isMember = in.readByte() != 0;
        viplevel = in.readInt();
    }

    /**
     * The Parcelable framework looks up this public static final field by the name CREATOR to
     * rebuild instances and arrays of them.
     */
    public static final Creator<GiftModel> CREATOR = new Creator<GiftModel>() {
        @Override
        public GiftModel createFromParcel(Parcel in) {
            return new GiftModel(in);
        }

        @Override
        public GiftModel[] newArray(int size) {
            // Returns an array of the requested length holding only nulls; elements are created
            // one by one through createFromParcel.
            return new GiftModel[size];
        }
    };

    public static class CapitalBean implements Serializable{

        private String coin_remain;
        private String silver_remain;
        private String diamond_remain;

        public String getCoin_remain() {
            return coin_remain;
        }

        public void setCoin_remain(String coin_remain) {
            this.coin_remain = coin_remain;
        }

        public String getSilver_remain() {
            return silver_remain;
        }

        public void setSilver_remain(String silver_remain) {
            this.silver_remain = silver_remain;
        }

        public String getDiamond_remain() {
            return diamond_remain;
        }

        public void setDiamond_remain(String diamond_remain) {
            this.diamond_remain = diamond_remain;
        }
    }

    /**
     * Holds one string, null until set.
     */
    public static class SpecialBean implements Serializable{

        private String dice;

        public String getDice() {
            return dice;
        }

        public void setDice(String dice) {
            this.dice = dice;
        }
    }

    /**
     * Both Serializable and Parcelable. The Parcel path covers every field except newMultiLick.
     */
    public static class GrabsBean implements Serializable, Parcelable {
        private String cid;
        private String id;
        private String grab_name; //礼物名字
        private String img;
        private String grab_price;
        private String silver;
        private String is_luck;
        private String comment;
        private String weight;
        private String category;
        /**
         * Starts as an empty string rather than null, as do the two treasure-box svga fields and
         * grab_shell_price. After a Parcel round trip it holds whatever was written, which may be
         * null.
         */
        private String drawableId = "";
        private String svga;
        //开宝箱的svg
        private String reasure_open_svga = "";
        //宝箱中获得的svga礼物
        private String reasure_gift_svga = "";
        private String charge_assign;
        private String getcoin;
        private String grab_shell_price = "";
        /**
         * Lock flag. When false, getParseLockType and getNobleLevel return their unlocked answers
         * without reading looktype.
         */
        private boolean look;
        private boolean is_reasure; //是否宝箱
        /**
         * Has no default, so it is null until set or read from a Parcel. A null here while look is
         * true makes both String switches below throw NullPointerException.
         */
        private String looktype;
        /**
         * False by default. It is still written to and read back from the Parcel, so a parceled
         * copy keeps the selection.
         */
        private boolean isSelection = false;
        private int tsType;
        /**
         * Not part of the Parcel layout; null after createFromParcel.
         */
        private ArrayList<String> newMultiLick;

        private int tag_type;
        private String animation;

        /**
         * Returns a display message chosen by looktype when look is true. Each of the seven rank
         * keys gives the message naming that rank, "chongzhi" gives the first-recharge message,
         * and any other key gives the generic needs-unlock message. When look is false, the "not
         * locked" text comes back. Example: look=true and looktype="bojue" returns the 伯爵 message.
         * look=false returns "未加锁" whatever looktype holds.
         */
        public String getParseLockType() {
            if (look) {
                switch (looktype) {
                    case "junwang": //君王
                        return "成为君王可赠送该礼物";
                    case "houjue": //侯爵
                        return "成为侯爵可赠送该礼物";
                    case "gongjue": //公爵
                        return "成为公爵可赠送该礼物";
                    case "zijue": //子爵
                        return "成为子爵可赠送该礼物";
                    case "bojue": //伯爵
                        return "成为伯爵可赠送该礼物";
                    case "nanjue": //男爵
                        return "成为男爵可赠送该礼物";
                    case "qishi": //骑士
                        return "成为骑士可赠送该礼物";
                    case "chongzhi":
                        return "完成首充可赠送该礼物";
                    default:
                        return "该礼物需要解锁";
                }
            } else {
                return "未加锁";
            }
        }

        /**
         * Maps looktype to a rank string: junwang 8, gongjue 7, houjue 6, bojue 5, zijue 4, nanjue
         * 3, qishi 2.5. "chongzhi", unknown keys and look=false all give "0". Because "qishi"
         * yields "2.5", a caller using Integer.parseInt on the result would throw
         * NumberFormatException, so a decimal parse is needed. Example: look=true with "nanjue"
         * returns "3".
         */
        public String getNobleLevel() {
            if (look) {
                switch (looktype) {
                    case "junwang": //君王
                        return "8";
                    case "houjue": //侯爵
                        return "6";
                    case "gongjue": //公爵
                        return "7";
                    case "zijue": //子爵
                        return "4";
                    case "bojue": //伯爵
                        return "5";
                    case "nanjue": //男爵
                        return "3";
                    case "qishi": //骑士
                        return "2.5";
                    default:
                        return "0";
                }
            } else {
                return "0";
            }
        }

        public ArrayList<String> getNewMultiLick() {
            return newMultiLick;
        }

        public void setNewMultiLick(ArrayList<String> newMultiLick) {
            this.newMultiLick = newMultiLick;
        }

        public String getReasure_open_svga() {
            return reasure_open_svga;
        }

        public void setReasure_open_svga(String reasure_open_svga) {
            this.reasure_open_svga = reasure_open_svga;
        }

        public String getReasure_gift_svga() {
            return reasure_gift_svga;
        }

        public void setReasure_gift_svga(String reasure_gift_svga) {
            this.reasure_gift_svga = reasure_gift_svga;
        }

        public boolean isIs_reasure() {
            return is_reasure;
        }

        public void setIs_reasure(boolean is_reasure) {
            this.is_reasure = is_reasure;
        }

        public boolean isLook() {
            return look;
        }

        public void setLook(boolean look) {
            this.look = look;
        }

        /**
         * Declared here among the accessors, but in the Parcel it sits between cid and svga.
         */
        private String webp;

        public String getWebp() {
            return webp;
        }

        public void setWebp(String webp) {
            this.webp = webp;
        }

        public String getLooktype() {
            return looktype;
        }

        public void setLooktype(String looktype) {
            this.looktype = looktype;
        }

        public GrabsBean() {
        }

        public boolean isSelection() {
            return isSelection;
        }

        public int getTsType() {
            return tsType;
        }

        public void setTsType(int tsType) {
            this.tsType = tsType;
        }

        public void setSelection(boolean selection) {
            isSelection = selection;
        }

        public String getSvga() {
            return svga;
        }

        public void setSvga(String svga) {
            this.svga = svga;
        }

        public String getCid() {
            return cid;
        }

        public void setCid(String cid) {
            this.cid = cid;
        }

        public String getDrawableId() {
            return drawableId;
        }

        public void setDrawableId(String drawableId) {
            this.drawableId = drawableId;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getGrab_name() {
            return grab_name;
        }

        public void setGrab_name(String grab_name) {
            this.grab_name = grab_name;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getGrab_price() {
            return grab_price;
        }

        public void setGrab_price(String grab_price) {
            this.grab_price = grab_price;
        }

        public String getSilver() {
            return silver;
        }

        public void setSilver(String silver) {
            this.silver = silver;
        }

        public String getIs_luck() {
            return is_luck;
        }

        public void setIs_luck(String is_luck) {
            this.is_luck = is_luck;
        }

        public String getComment() {
            return comment;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }

        public String getWeight() {
            return weight;
        }

        public void setWeight(String weight) {
            this.weight = weight;
        }

        public String getCategory() {
            return category;
        }

        public void setCategory(String category) {
            this.category = category;
        }

        public String getCharge_assign() {
            return charge_assign;
        }

        public void setCharge_assign(String charge_assign) {
            this.charge_assign = charge_assign;
        }

        public String getGetcoin() {
            return getcoin;
        }

        public void setGetcoin(String getcoin) {
            this.getcoin = getcoin;
        }

        public String getGrab_shell_price() {
            return grab_shell_price;
        }

        public void setGrab_shell_price(String grab_shell_price) {
            this.grab_shell_price = grab_shell_price;
        }

        public int getTag_type() {
            return tag_type;
        }

        public void setTag_type(int tag_type) {
            this.tag_type = tag_type;
        }

        public String getAnimation() {
            return animation;
        }

        public void setAnimation(String animation) {
            this.animation = animation;
        }

        @Override
        public int describeContents() {
            // Zero means the parceled contents include no file descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Write order is a contract with the Parcel constructor below. id comes first, and cid
            // comes eleventh even though it is declared first. The booleans look and is_reasure go
            // as bytes, then looktype, the selection byte, the two ints, and animation last. A new
            // field must go in at the same position on both sides.
            dest.writeString(this.id);
            dest.writeString(this.grab_name);
            dest.writeString(this.img);
            dest.writeString(this.grab_price);
            dest.writeString(this.silver);
            dest.writeString(this.is_luck);
            dest.writeString(this.comment);
            dest.writeString(this.weight);
            dest.writeString(this.category);
            dest.writeString(this.drawableId);
            dest.writeString(this.cid);
            dest.writeString(this.webp);
            dest.writeString(this.svga);
            dest.writeString(this.reasure_open_svga);
            dest.writeString(this.reasure_gift_svga);
            dest.writeString(this.charge_assign);
            dest.writeString(this.getcoin);
            dest.writeString(this.grab_shell_price);
            // Booleans are written as 1 or 0 so the reader can restore them with readByte() != 0.
            dest.writeByte((byte) (this.look ? 1 : 0));
            dest.writeByte((byte) (this.is_reasure ? 1 : 0));
            dest.writeString(this.looktype);
            dest.writeByte((byte) (this.isSelection ? 1 : 0));
            dest.writeInt(this.tsType);
            dest.writeInt(this.tag_type);
            dest.writeString(this.animation);
        }

        /**
         * Mirrors writeToParcel entry for entry. A mismatch would read a string slot as a byte or
         * int and garble every field after it. newMultiLick is left null.
         */
        protected GrabsBean(Parcel in) {
            this.id = in.readString();
            this.grab_name = in.readString();
            this.img = in.readString();
            this.grab_price = in.readString();
            this.silver = in.readString();
            this.is_luck = in.readString();
            this.comment = in.readString();
            this.weight = in.readString();
            this.category = in.readString();
            // Replaces the empty-string initializer with the parceled value, so a null that was
            // written comes back as null.
            this.drawableId = in.readString();
            this.cid = in.readString();
            this.webp = in.readString();
            this.svga = in.readString();
            this.reasure_open_svga = in.readString();
            this.reasure_gift_svga = in.readString();
            this.charge_assign = in.readString();
            this.getcoin = in.readString();
            this.grab_shell_price = in.readString();
            this.look = in.readByte() != 0;
            this.is_reasure = in.readByte() != 0;
            this.looktype = in.readString();
            this.isSelection = in.readByte() != 0;
            this.tsType = in.readInt();
            this.tag_type = in.readInt();
            this.animation = in.readString();
        }

        /**
         * Looked up by the framework when a GrabsBean is read from a Parcel, including inside
         * typed lists.
         */
        public static final Creator<GrabsBean> CREATOR = new Creator<GrabsBean>() {
            @Override
            public GrabsBean createFromParcel(Parcel source) {
                return new GrabsBean(source);
            }

            @Override
            public GrabsBean[] newArray(int size) {
                return new GrabsBean[size];
            }
        };
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only these three values are written. The constructor above must read the list, the byte
        // and the int in this same order.
        dest.writeStringList(this.multiLick);
        dest.writeByte((byte) (this.isMember ? 1 : 0));
        dest.writeInt(this.viplevel);
    }


}
