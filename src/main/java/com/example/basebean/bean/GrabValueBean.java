/*
 * A standalone gift entry with the same fields and lock helpers as GiftModel.GrabsBean, plus camp,
 * selceteNum and img_mark. It is both Serializable and Parcelable. writeToParcel and the Parcel
 * constructor share one fixed order and must change together. Its defaults differ from GrabsBean:
 * looktype and animation start as empty strings and selceteNum starts at 1.
 */
package com.example.basebean.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;

public class GrabValueBean implements Serializable, Parcelable {
    private String cid;
    /**
     * Empty by default and parceled right after animation, near the end of the layout.
     */
    private String camp = ""; //阵营
    private boolean look;
    private String id;
    private String grab_name; //礼物名字
    private String img;
    private String grab_price;
    private String silver;
    private String is_luck;
    private String comment;
    private String weight;
    private String category;
    private String getcoin;
    private String drawableId = "";
    private String webp;
    private String svga;
    /**
     * Starts at 1, not 0. It is written last as an int, so a parceled copy keeps the count.
     */
    private int selceteNum = 1;
    //开宝箱的svga
    private String reasure_open_svga = "";
    //宝箱中获得的svga礼物
    private String reasure_gift_svga = "";
    private boolean is_reasure;//是否宝箱

    private String charge_assign;
    private String grab_shell_price = "";
    /**
     * Because the default is an empty string, a fresh bean with look set to true falls into the
     * default branch of both helpers instead of throwing. A null passed to setLooktype or read
     * from a Parcel would still make those switches throw NullPointerException.
     */
    private String looktype = "";
    private boolean isSelection = false;
    private int tsType;
    /**
     * newMultiLick and img_mark are not in the Parcel layout, so both are null after
     * createFromParcel.
     */
    private ArrayList<String> newMultiLick;
    private int tag_type;
    private String animation = "";
    private String img_mark;

    /**
     * Chooses a message from looktype only when look is true: one per rank key, the first-recharge
     * message for "chongzhi", and the generic needs-unlock message otherwise. When look is false
     * it returns "未加锁". Example: look=true with the default looktype "" returns "该礼物需要解锁".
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
     * Rank string per looktype, with "0" when unlocked, for "chongzhi", or for any unmatched key.
     * "qishi" gives "2.5", so numeric callers need a decimal parse. Example: look=true and
     * looktype="junwang" returns "8"; look=false returns "0".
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

    /**
     * Keeps the field initializers: camp, drawableId, looktype, animation, grab_shell_price and
     * both treasure-box svga fields are "", and selceteNum is 1.
     */
    public GrabValueBean() {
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

    public String getCamp() {
        return camp;
    }

    public void setCamp(String camp) {
        this.camp = camp;
    }

    public int getSelceteNum() {
        return selceteNum;
    }

    public void setSelceteNum(int selceteNum) {
        this.selceteNum = selceteNum;
    }

    public String getImg_mark() {
        return img_mark;
    }

    public void setImg_mark(String img_mark) {
        this.img_mark = img_mark;
    }

    @Override
    public int describeContents() {
        // Zero means the parceled contents include no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The first 25 entries follow the same order as GiftModel.GrabsBean.writeToParcel, and
        // camp and selceteNum are appended after animation. The constructor below must read in
        // this same order.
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
        // Each boolean becomes a 1 or 0 byte; the reader treats any non-zero byte as true.
        dest.writeByte((byte) (this.look ? 1 : 0));
        dest.writeByte((byte) (this.is_reasure ? 1 : 0));
        dest.writeString(this.looktype);
        dest.writeByte((byte) (this.isSelection ? 1 : 0));
        dest.writeInt(this.tsType);
        dest.writeInt(this.tag_type);
        dest.writeString(this.animation);
        dest.writeString(this.camp);
        dest.writeInt(this.selceteNum);
    }

    /**
     * Reads back in write order. The values read replace the initializer defaults, so a null
     * written for looktype, camp or animation comes back as null rather than "".
     */
    protected GrabValueBean(Parcel in) {
        this.id = in.readString();
        this.grab_name = in.readString();
        this.img = in.readString();
        this.grab_price = in.readString();
        this.silver = in.readString();
        this.is_luck = in.readString();
        this.comment = in.readString();
        this.weight = in.readString();
        this.category = in.readString();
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
        // These two reads must stay last, matching the two appended writes.
        this.camp = in.readString();
        this.selceteNum = in.readInt();
    }

    /**
     * The Parcelable framework uses this factory by name to rebuild GrabValueBean instances and to
     * size arrays of them.
     */
    public static final Creator<GrabValueBean> CREATOR = new Creator<GrabValueBean>() {
        @Override
        public GrabValueBean createFromParcel(Parcel source) {
            return new GrabValueBean(source);
        }

        @Override
        public GrabValueBean[] newArray(int size) {
            return new GrabValueBean[size];
        }
    };
}
