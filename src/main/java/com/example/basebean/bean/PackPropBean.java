/*
 * Holds a pack or prop result as plain fields: one magic box award, the remaining box and key
 * counts, the safty_expire_time string, one GrabInfo item, a list of award entries and a
 * RucksackBuyGrabResult. Nothing here computes a value. Each getter returns the field as last set,
 * and fields never set stay null or 0. Of all the types here, only the nested MagicBoxAward can be
 * written to a Parcel. The outer class, GrabInfo and MagicAwardBean have no Parcel methods, so a
 * whole bean cannot cross a Parcel through this code.
 */
package com.example.basebean.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.galmeto.base.bean.RucksackBuyGrabResult;

import java.util.List;

public class PackPropBean {

    /**
     * A single award held apart from magic_box_award_list; both can be set at once, and nothing
     * here keeps them consistent with each other.
     */
    private MagicBoxAward magic_box_award;
    /**
     * The remaining box and key counts are plain ints with no bounds check, so their setters store
     * negative or zero values as given.
     */
    private int magic_box_remain;
    private int magic_key_remain;
    /**
     * Kept as the raw string it was set to; this class does no parsing or date handling on it.
     */
    private String safty_expire_time;
    private GrabInfo grab_info;
    /**
     * Null until a setter runs, so callers that iterate it must check for null first.
     */
    private List<MagicAwardBean> magic_box_award_list;
    private RucksackBuyGrabResult grab_resp;//购买道具功能

    public RucksackBuyGrabResult getGrab_resp() {
        return grab_resp;
    }

    public void setGrab_resp(RucksackBuyGrabResult grab_resp) {
        this.grab_resp = grab_resp;
    }

    public int getMagic_box_remain() {
        return magic_box_remain;
    }

    public void setMagic_box_remain(int magic_box_remain) {
        this.magic_box_remain = magic_box_remain;
    }

    public int getMagic_key_remain() {
        return magic_key_remain;
    }

    public void setMagic_key_remain(int magic_key_remain) {
        this.magic_key_remain = magic_key_remain;
    }

    public MagicBoxAward getMagic_box_award() {
        return magic_box_award;
    }

    public void setMagic_box_award(MagicBoxAward magic_box_award) {
        this.magic_box_award = magic_box_award;
    }

    public String getSafty_expire_time() {
        return safty_expire_time;
    }

    public void setSafty_expire_time(String safty_expire_time) {
        this.safty_expire_time = safty_expire_time;
    }

    public GrabInfo getGrab_info() {
        return grab_info;
    }

    public void setGrab_info(GrabInfo grab_info) {
        this.grab_info = grab_info;
    }

    public List<MagicAwardBean> getMagic_box_award_list() {
        return magic_box_award_list;
    }

    public void setMagic_box_award_list(List<MagicAwardBean> magic_box_award_list) {
        this.magic_box_award_list = magic_box_award_list;
    }

    /**
     * One entry of the award list. Unlike MagicBoxAward, its type field is an int, and it has no
     * Parcel support.
     */
    public static class MagicAwardBean {
        private String prop;
        private int type;
        private String icon;
        private int num;

        public String getProp() {
            return prop;
        }

        public void setProp(String prop) {
            this.prop = prop;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }
    }

    /**
     * An award with three string fields. writeToParcel, readFromParcel and the Parcel constructor
     * all use the order prop, type, icon. A new field must go in the same position in all three,
     * or every later value is read into the wrong field.
     */
    public static class MagicBoxAward implements Parcelable {

        private String prop;
        private String type;
        private String icon;

        public String getProp() {
            return prop;
        }

        public void setProp(String prop) {
            this.prop = prop;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        /**
         * Returns 0 because writeToParcel writes only strings and no file descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.prop);
            dest.writeString(this.type);
            dest.writeString(this.icon);
        }

        /**
         * Refills an existing object in place, reading in writeToParcel's order. CREATOR does not
         * use it; CREATOR builds a new object through the protected constructor instead.
         */
        public void readFromParcel(Parcel source) {
            this.prop = source.readString();
            this.type = source.readString();
            this.icon = source.readString();
        }

        /**
         * Leaves prop, type and icon null. It is needed because declaring the Parcel constructor
         * removes the implicit no-arg one.
         */
        public MagicBoxAward() {
        }

        protected MagicBoxAward(Parcel in) {
            this.prop = in.readString();
            this.type = in.readString();
            this.icon = in.readString();
        }

        /**
         * The static CREATOR field that the Android Parcelable contract requires. createFromParcel
         * delegates to the Parcel constructor, and newArray only allocates an array whose slots
         * are null.
         */
        public static final Parcelable.Creator<MagicBoxAward> CREATOR = new Parcelable.Creator<MagicBoxAward>() {
            @Override
            public MagicBoxAward createFromParcel(Parcel source) {
                return new MagicBoxAward(source);
            }

            @Override
            public MagicBoxAward[] newArray(int size) {
                return new MagicBoxAward[size];
            }
        };
    }

    /**
     * An item description with mixed field types: is_intensify and num are ints, while grab_price,
     * grab_id, is_luck and selceteNum are strings. Any numeric use of those strings means the
     * caller must parse them. This type has no Parcel support.
     */
    public static class GrabInfo {
        private String grab_name;
        private String grab_price;
        private String img;
        private String grab_id;
        private String category;
        private String svga;
        private String is_luck;
        private String cid;
        private String tag_type;
        private int is_intensify;//1是升级的装备
        private String animation;
        /**
         * Stored as an int, unlike the string selceteNum. Nothing here links the two or keeps the
         * selected count at or below num.
         */
        private int num;
        private String comment;//描述
        private String camp;//阵营
        private String img_mark;
        private String selceteNum;//选中的道具数量

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getGrab_name() {
            return grab_name;
        }

        public void setGrab_name(String grab_name) {
            this.grab_name = grab_name;
        }

        public String getGrab_price() {
            return grab_price;
        }

        public void setGrab_price(String grab_price) {
            this.grab_price = grab_price;
        }

        public String getGrab_id() {
            return grab_id;
        }

        public void setGrab_id(String grab_id) {
            this.grab_id = grab_id;
        }

        public String getCategory() {
            return category;
        }

        public void setCategory(String category) {
            this.category = category;
        }

        public String getSvga() {
            return svga;
        }

        public void setSvga(String svga) {
            this.svga = svga;
        }

        public String getIs_luck() {
            return is_luck;
        }

        public void setIs_luck(String is_luck) {
            this.is_luck = is_luck;
        }

        public String getCid() {
            return cid;
        }

        public void setCid(String cid) {
            this.cid = cid;
        }

        public String getTag_type() {
            return tag_type;
        }

        public void setTag_type(String tag_type) {
            this.tag_type = tag_type;
        }

        public int getIs_intensify() {
            return is_intensify;
        }

        public void setIs_intensify(int is_intensify) {
            this.is_intensify = is_intensify;
        }

        public String getAnimation() {
            return animation;
        }

        public void setAnimation(String animation) {
            this.animation = animation;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public String getComment() {
            return comment;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }

        public String getCamp() {
            return camp;
        }

        public void setCamp(String camp) {
            this.camp = camp;
        }

        public String getImg_mark() {
            return img_mark;
        }

        public void setImg_mark(String img_mark) {
            this.img_mark = img_mark;
        }

        public String getSelceteNum() {
            return selceteNum;
        }

        public void setSelceteNum(String selceteNum) {
            this.selceteNum = selceteNum;
        }
    }

}
