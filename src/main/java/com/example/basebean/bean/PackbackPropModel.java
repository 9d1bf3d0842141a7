/*
 * Models one backpack entry and defines the display order of entries through compareTo. An entry
 * may carry a RucksackGrabBeen. Entries whose grab has is_intensify equal to "1" sort first, then
 * other entries with a grab, then entries without one; inside each of the first two groups, a
 * higher grab_price comes first. The nested RucksackGrabBeen is Parcelable and can only be built
 * from a Parcel. The outer class has no Parcel methods; the Parcel imports serve the nested type.
 * selectNum is a public field with no accessor and starts at 0.
 */
package com.example.basebean.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class PackbackPropModel implements Comparable<PackbackPropModel>{

    private String prid;
    private String cateid;
    private String prop;
    private String img;
    private String linkurl;
    /**
     * desctxt, pid, animation, img_mark and expired start as empty strings, while prid, cateid,
     * prop, img, linkurl and newer start null. Null checks therefore differ between the two
     * groups.
     */
    private String desctxt="";
    private int num;
    private String newer;
    private String pid = "";
    private String animation = "" ;//道具动图
    private String img_mark = "";
    /**
     * Public, with no getter or setter. Nothing in this class bounds it against num.
     */
    public int selectNum = 0;
    private String expired = "";//过期时间

    public String getAnimation() {
        return animation;
    }

    public void setAnimation(String animation) {
        this.animation = animation;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getPrid() {
        return prid;
    }

    public void setPrid(String prid) {
        this.prid = prid;
    }

    public String getCateid() {
        return cateid;
    }

    public void setCateid(String cateid) {
        this.cateid = cateid;
    }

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

    public String getLinkurl() {
        return linkurl;
    }

    public void setLinkurl(String linkurl) {
        this.linkurl = linkurl;
    }

    public String getDesctxt() {
        return desctxt;
    }

    public void setDesctxt(String desctxt) {
        this.desctxt = desctxt;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }


    public String getNewer() {
        return newer;
    }

    public void setNewer(String newer) {
        this.newer = newer;
    }

    public String getImg_mark() {
        return img_mark;
    }

    public void setImg_mark(String img_mark) {
        this.img_mark = img_mark;
    }

    public String getExpired() {
        return expired;
    }

    public void setExpired(String expired) {
        this.expired = expired;
    }

    /**
     * Leaves out animation, img_mark, expired, selectNum and rucksackGrab, so two entries that
     * print the same can still differ in those fields. num is printed inside quotes even though it
     * is an int.
     */
    @Override
    public String toString() {
        return "PackbackPropModel{" +
                "prid='" + prid + '\'' +
                ", cateid='" + cateid + '\'' +
                ", prop='" + prop + '\'' +
                ", img='" + img + '\'' +
                ", linkurl='" + linkurl + '\'' +
                ", desctxt='" + desctxt + '\'' +
                ", num='" + num + '\'' +
                ", newer='" + newer + '\'' +
                ", pid='" + pid + '\'' +
                '}';
    }

    //升级的装备排在最前面
    @Override
    public int compareTo(PackbackPropModel o) {
        // Both grabs are upgraded, so they sort by grab_price descending. For example, with this
        // price "300" and the other "120", the result is 120 - 300 = -180, so this entry comes
        // first. Every non-null grab must have a non-null is_intensify and a grab_price that
        // Integer.parseInt accepts; otherwise the comparison throws.
        if (getRucksackGrab() != null && getRucksackGrab().getIs_intensify().equals("1") && o.getRucksackGrab() != null && o.getRucksackGrab().getIs_intensify().equals("1")){
            // grab_price is read as the private field directly, which the enclosing class is
            // allowed to do for its own nested class.
            return Integer.parseInt(o.getRucksackGrab().grab_price) - Integer.parseInt(getRucksackGrab().grab_price);
        } else if (getRucksackGrab() != null && getRucksackGrab().getIs_intensify().equals("1")) {
            // Reached only when the check above failed, so only this entry is upgraded. It goes
            // before the other entry whatever the prices are.
            return -1;
        } else if ( o.getRucksackGrab() != null && o.getRucksackGrab().getIs_intensify().equals("1")) {
            // The mirror case: only the other entry is upgraded, so this entry goes after it.
            return 1;
        } else if (getRucksackGrab() != null && o.getRucksackGrab() != null) {
            // Neither entry is upgraded but both have a grab, so the same descending price rule as
            // the first branch applies.
            return Integer.parseInt(o.getRucksackGrab().grab_price) - Integer.parseInt(getRucksackGrab().grab_price);
        } else if (getRucksackGrab() != null) {
            // Only this entry has a grab, because the other's must be null to reach here. This
            // entry goes before one without a grab.
            return -1;
        } else {
            // If neither entry has a grab, the result is 0 and the two count as equal. Otherwise
            // only the other entry has a grab, and this entry goes after it.
            return o.getRucksackGrab() == null ? 0 : 1;
        }
    }

    /**
     * Null for entries without a grab. compareTo puts null-grab entries in the last group.
     */
    private RucksackGrabBeen rucksackGrab;

    public RucksackGrabBeen getRucksackGrab() {
        return rucksackGrab;
    }

    public void setRucksackGrab(RucksackGrabBeen rucksackGrab) {
        this.rucksackGrab = rucksackGrab;
    }

    /**
     * 梦造师升级以后的装备
     */
    public static class RucksackGrabBeen implements Parcelable {
        /**
         * There is no public constructor. The only constructor reads from a Parcel, so instances
         * come from CREATOR or from code in the same package or a subclass.
         */
        private String grab_name;
        /**
         * A string that compareTo parses with Integer.parseInt, so it must hold a plain integer
         * whenever entries with grabs are sorted.
         */
        private String grab_price;
        private String img;
        /**
         * tag_type, img_mark and expired default to empty strings and camp defaults to 0. The
         * Parcel constructor, being the only constructor, overwrites all of them with whatever was
         * written, including null strings.
         */
        private String tag_type = "";
        private String grab_id;
        private String category;
        private String svga;
        private String is_luck;
        /**
         * The value the outer compareTo checks with equals("1"). If it is null on a grab that
         * exists, that check throws.
         */
        private String is_intensify;//1为升级以后的装备
        private String animation;
        private String num;
        private String cid;
        private String comment;//描述
        /**
         * The only int field. It goes through writeInt and readInt, while every other field except
         * the string list uses the string methods.
         */
        private int camp = 0;//阵营
        private List<String> newMultiLick;
        private String img_mark = "";
        private String expired = "";//过期时间

        /**
         * Reads fields in exactly the order writeToParcel writes them, and that order differs from
         * declaration order: animation comes before is_luck. Changing one side without the other
         * puts every later value into the wrong field.
         */
        protected RucksackGrabBeen(Parcel in) {
            grab_name = in.readString();
            grab_price = in.readString();
            img = in.readString();
            tag_type = in.readString();
            grab_id = in.readString();
            category = in.readString();
            svga = in.readString();
            animation = in.readString();
            is_luck = in.readString();
            is_intensify = in.readString();
            num = in.readString();
            cid = in.readString();
            comment = in.readString();
            camp = in.readInt();
            // Pairs with writeStringList in writeToParcel and returns a newly created list.
            newMultiLick = in.createStringArrayList();
            img_mark = in.readString();
            expired = in.readString();
        }

        public int getCamp() {
            return camp;
        }

        public void setCamp(int camp) {
            this.camp = camp;
        }

        public String getAnimation() {
            return animation;
        }

        public void setAnimation(String animation) {
            this.animation = animation;
        }

        public String getComment() {
            return comment;
        }

        public void setComment(String comment) {
            this.comment = comment;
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

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(grab_name);
            dest.writeString(grab_price);
            dest.writeString(img);
            dest.writeString(tag_type);
            dest.writeString(grab_id);
            dest.writeString(category);
            dest.writeString(svga);
            dest.writeString(animation);
            dest.writeString(is_luck);
            dest.writeString(is_intensify);
            dest.writeString(num);
            dest.writeString(cid);
            dest.writeString(comment);
            dest.writeInt(camp);
            dest.writeStringList(newMultiLick);
            dest.writeString(img_mark);
            dest.writeString(expired);
        }

        /**
         * Builds each object through the Parcel constructor. newArray returns an array of the
         * given size whose slots are null.
         */
        public static final Creator<RucksackGrabBeen> CREATOR = new Creator<RucksackGrabBeen>() {
            @Override
            public RucksackGrabBeen createFromParcel(Parcel in) {
                return new RucksackGrabBeen(in);
            }

            @Override
            public RucksackGrabBeen[] newArray(int size) {
                return new RucksackGrabBeen[size];
            }
        };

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

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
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

        public String getIs_intensify() {
            return is_intensify;
        }

        public void setIs_intensify(String is_intensify) {
            this.is_intensify = is_intensify;
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

        /**
         * Returns the stored list itself, so changes the caller makes to it show up in this
         * object.
         */
        public List<String> getNewMultiLick() {
            return newMultiLick;
        }

        public void setNewMultiLick(List<String> newMultiLick) {
            this.newMultiLick = newMultiLick;
        }

        public String getImg_mark() {
            return img_mark;
        }

        public void setImg_mark(String img_mark) {
            this.img_mark = img_mark;
        }

        public String getExpired() {
            return expired;
        }

        public void setExpired(String expired) {
            this.expired = expired;
        }
    }
}
