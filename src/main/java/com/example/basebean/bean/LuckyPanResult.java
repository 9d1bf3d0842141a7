/*
 * Bundles a draw result into a Parcelable tree: a list of message entries, a list of entries with
 * price, count and image, and one info record. The outer object writes list and total with
 * writeTypedList and info with writeParcelable, and each nested class writes its own fields. The
 * Parcel constructors read them back through each class's CREATOR in the same order. Every class
 * keeps its read and write steps in step field by field, so reordering either side shifts all
 * later values. Unlike the outer class and the two list entry classes, InfoBeen has no public
 * no-arg constructor.
 */
package com.example.basebean.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class LuckyPanResult implements Parcelable {

    /**
     * After a round trip this comes back as an ArrayList built by createTypedArrayList, and a null
     * list comes back null.
     */
    private List<ListBean> list;
    private List<TotalBean> total;
    private InfoBeen info;
    /**
     * Reads list, total and info in the order writeToParcel wrote them; createTypedArrayList needs
     * each element class's CREATOR to rebuild the entries.
     */
    protected LuckyPanResult(Parcel in) {
        list = in.createTypedArrayList(ListBean.CREATOR);
        total = in.createTypedArrayList(TotalBean.CREATOR);
        // The class loader resolves the class name that writeParcelable stored; a null info reads
        // back as null.
        info = in.readParcelable(InfoBeen.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeTypedList writes the element count, then each element through its own
        // writeToParcel; a null list is written as count -1, which createTypedArrayList reads back
        // as null.
        dest.writeTypedList(list);
        dest.writeTypedList(total);
        dest.writeParcelable(info, flags);
    }

    public static final Creator<LuckyPanResult> CREATOR = new Creator<LuckyPanResult>() {
        @Override
        public LuckyPanResult createFromParcel(Parcel in) {
            return new LuckyPanResult(in);
        }

        @Override
        public LuckyPanResult[] newArray(int size) {
            return new LuckyPanResult[size];
        }
    };

    public InfoBeen getInfo() {
        return info;
    }

    public void setInfo(InfoBeen info) {
        this.info = info;
    }

    /**
     * Lets code build an empty result, with list, total and info all starting null.
     */
    public LuckyPanResult() {
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public List<TotalBean> getTotal() {
        return total;
    }

    public void setTotal(List<TotalBean> total) {
        this.total = total;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Info record whose fields are parcelled in the order remain, chargeAssign, image,
     * turnplateName, dailyShell, day, techfitNum, maxTechfitNum, is_additional. Its only
     * constructor reads from a Parcel.
     */
    public static class InfoBeen implements Parcelable {

        @Override
        public int describeContents() {
            return 0;
        }

        protected InfoBeen(Parcel in) {
            // remain is read first as a double, so writeToParcel must write it first with
            // writeDouble; a mismatched type at this slot would misalign every later value.
            remain = in.readDouble();
            chargeAssign = in.readString();
            image = in.readString();
            turnplateName = in.readString();
            dailyShell = in.readString();
            day = in.readString();
            techfitNum = in.readInt();
            maxTechfitNum = in.readInt();
            // Any nonzero byte reads as true; writeToParcel writes only 1 or 0.
            is_additional = in.readByte() != 0;
        }

        public static final Creator<InfoBeen> CREATOR = new Creator<InfoBeen>() {
            @Override
            public InfoBeen createFromParcel(Parcel in) {
                return new InfoBeen(in);
            }

            @Override
            public InfoBeen[] newArray(int size) {
                return new InfoBeen[size];
            }
        };

        public String getDailyShell() {
            return dailyShell;
        }


        public void setDailyShell(String dailyShell) {
            this.dailyShell = dailyShell;
        }

        public String getDay() {
            return day;
        }

        public void setDay(String day) {
            this.day = day;
        }

        public String getTurnplateName() {
            return turnplateName;
        }

        public void setTurnplateName(String turnplateName) {
            this.turnplateName = turnplateName;
        }

        public int getTechfitNum() {
            return techfitNum;
        }

        public void setTechfitNum(int techfitNum) {
            this.techfitNum = techfitNum;
        }

        public int getMaxTechfitNum() {
            return maxTechfitNum;
        }

        public void setMaxTechfitNum(int maxTechfitNum) {
            this.maxTechfitNum = maxTechfitNum;
        }

        public boolean isIs_additional() {
            return is_additional;
        }

        public void setIs_additional(boolean is_additional) {
            this.is_additional = is_additional;
        }

        /**
         * Declared after the accessors. The declaration order happens to match the parcel order,
         * but only the order in the constructor and writeToParcel affects parcelling.
         */
        private double remain;
        private String chargeAssign;
        private String image;
        private String turnplateName;
        private String dailyShell;
        private String day;
        private int techfitNum;//当前免费转盘的次数

        private int maxTechfitNum; //免费转盘最大获取次数
        private boolean is_additional;//是否是权益
        public double getRemain() {
            return remain;
        }

        public void setRemain(double remain) {
            this.remain = remain;
        }

        public String getChargeAssign() {
            return chargeAssign;
        }

        public void setChargeAssign(String chargeAssign) {
            this.chargeAssign = chargeAssign;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        /**
         * Mirrors the Parcel constructor one for one: nine values, ending with the is_additional
         * byte.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeDouble(remain);
            dest.writeString(chargeAssign);
            dest.writeString(image);
            dest.writeString(turnplateName);
            dest.writeString(dailyShell);
            dest.writeString(day);
            dest.writeInt(techfitNum);
            dest.writeInt(maxTechfitNum);
            dest.writeByte((byte) (is_additional ? 1 : 0));
        }

    }

    /**
     * Entry parcelled as msg then order; it has both a no-arg constructor and a Parcel
     * constructor, so it can be built empty or from a parcel.
     */
    public static class ListBean implements Parcelable {

        @Override
        public int describeContents() {
            return 0;
        }

        protected ListBean(Parcel in) {
            msg = in.readString();
            order = in.readInt();
        }

        /**
         * The outer class's createTypedArrayList calls createFromParcel once per stored entry.
         */
        public static final Creator<ListBean> CREATOR = new Creator<ListBean>() {
            @Override
            public ListBean createFromParcel(Parcel in) {
                return new ListBean(in);
            }

            @Override
            public ListBean[] newArray(int size) {
                return new ListBean[size];
            }
        };

        public ListBean() {
        }


        private String msg;
        private int order;

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public int getOrder() {
            return order;
        }

        public void setOrder(int order) {
            this.order = order;
        }


        /**
         * Writes msg before order to match the Parcel constructor; i carries the write flags.
         */
        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(msg);
            parcel.writeInt(order);
        }

    }

    /**
     * Entry parcelled as msg, price, order, num, img: three ints between two strings.
     */
    public static class TotalBean implements Parcelable {

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * price, order and num are all ints, so swapping any two reads would exchange their values
         * with no error.
         */
        protected TotalBean(Parcel in) {
            msg = in.readString();
            price = in.readInt();
            order = in.readInt();
            num = in.readInt();
            img = in.readString();
        }

        public static final Creator<TotalBean> CREATOR = new Creator<TotalBean>() {
            @Override
            public TotalBean createFromParcel(Parcel in) {
                return new TotalBean(in);
            }

            @Override
            public TotalBean[] newArray(int size) {
                return new TotalBean[size];
            }
        };

        public TotalBean() {
        }


        private String msg;
        private int price;
        private int order;
        private int num;
        private String img;

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public int getPrice() {
            return price;
        }

        public void setPrice(int price) {
            this.price = price;
        }

        public int getOrder() {
            return order;
        }

        public void setOrder(int order) {
            this.order = order;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }


        /**
         * Mirrors the TotalBean Parcel constructor value for value.
         */
        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(msg);
            parcel.writeInt(price);
            parcel.writeInt(order);
            parcel.writeInt(num);
            parcel.writeString(img);
        }

    }
}
