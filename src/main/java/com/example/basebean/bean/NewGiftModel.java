/*
 * Bundles the gift data for a user: the grab lists, remaining currency balances, a special item,
 * two image URLs, a membership flag and a VIP level. The class is Parcelable, but only isMember
 * and viplevel cross a parcel. grabs, capital, special, secretImage and newAdorableUrl are null in
 * any instance built by CREATOR. The nested CapitalBean, SpecialBean and GrabsBean are
 * Serializable rather than Parcelable and are reached only through the getters and setters.
 */
package com.example.basebean.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;

public class NewGiftModel  implements Parcelable {

    /**
     * Null until setGrabs is called, and never restored from a parcel.
     */
    private GrabsBean grabs;

    public GrabsBean getGrabs() {
        return grabs;
    }

    public void setGrabs(GrabsBean grabs) {
        this.grabs = grabs;
    }

    /**
     * These three fields are not part of the parcel layout, so they are null after
     * createFromParcel.
     */
    private CapitalBean capital;
    private String secretImage;
    private String newAdorableUrl;

    /**
     * These two are the only fields the parcel carries, in this order: isMember first, then
     * viplevel.
     */
    private boolean isMember;
    private int viplevel;

    public NewGiftModel() {
    }

    /**
     * Reads a byte and then an int, in the order writeToParcel writes them. Any nonzero byte
     * counts as true, so the written 1 maps back to true and 0 to false.
     */
    protected NewGiftModel(Parcel in) {
        isMember = in.readByte() != 0;
        viplevel = in.readInt();
    }

    public String getSecretImage() {
        return secretImage;
    }

    public void setSecretImage(String secretImage) {
        this.secretImage = secretImage;
    }

    public String getNewAdorableUrl() {
        return newAdorableUrl;
    }

    public void setNewAdorableUrl(String newAdorableUrl) {
        this.newAdorableUrl = newAdorableUrl;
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

    private SpecialBean special;

    public SpecialBean getSpecial() {
        return special;
    }

    public void setSpecial(SpecialBean special) {
        this.special = special;
    }

    // Only isMember and viplevel are written to the parcel
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The boolean is stored as a single byte, 1 for true and 0 for false, because the reading
        // side compares it against zero.
        dest.writeByte((byte) (isMember ? 1 : 0));
        dest.writeInt(viplevel);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * createFromParcel goes through the protected constructor, so a rebuilt instance carries only
     * the two parcelled fields.
     */
    public static final Creator<NewGiftModel> CREATOR = new Creator<NewGiftModel>() {
        @Override
        public NewGiftModel createFromParcel(Parcel in) {
            return new NewGiftModel(in);
        }

        @Override
        public NewGiftModel[] newArray(int size) {
            return new NewGiftModel[size];
        }
    };

    /**
     * The three balances are kept as Strings, so any caller doing arithmetic on them has to parse
     * them first.
     */
    public static class CapitalBean implements Serializable {

        private String coin_remain;//瓶盖
        private String silver_remain;//银币
        private String diamond_remain;//钻石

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
     * Holds a single dice String. It has no parcel support and is lost when the enclosing
     * NewGiftModel is parcelled.
     */
    public static class SpecialBean implements Serializable {
        private String dice;

        public String getDice() {
            return dice;
        }

        public void setDice(String dice) {
            this.dice = dice;
        }
    }

    /**
     * Groups eleven separate lists of GrabValueBean. Each list starts null and stays null until
     * its setter runs, so readers must handle null as well as empty lists.
     */
    public static class GrabsBean implements Serializable {

        private ArrayList<GrabValueBean> jymemberlist;

        /**
         * Every getter in this class returns the stored ArrayList reference directly, so changes
         * made through a returned list are seen by this bean.
         */
        public ArrayList<GrabValueBean> getJymemberlist() {
            return jymemberlist;
        }

        public void setJymemberlist(ArrayList<GrabValueBean> jymemberlist) {
            this.jymemberlist = jymemberlist;
        }


        private ArrayList<GrabValueBean> lucklist;

        public ArrayList<GrabValueBean> getLucklist() {
            return lucklist;
        }

        public void setLucklist(ArrayList<GrabValueBean> lucklist) {
            this.lucklist = lucklist;
        }

        private ArrayList<GrabValueBean> luxuriouslist;

        public ArrayList<GrabValueBean> getLuxuriouslist() {
            return luxuriouslist;
        }

        public void setLuxuriouslist(ArrayList<GrabValueBean> luxuriouslist) {
            this.luxuriouslist = luxuriouslist;
        }

        private ArrayList<GrabValueBean> speciallist;

        public ArrayList<GrabValueBean> getSpeciallist() {
            return speciallist;
        }

        public void setSpeciallist(ArrayList<GrabValueBean> speciallist) {
            this.speciallist = speciallist;
        }

        private ArrayList<GrabValueBean> integrallist;
        private ArrayList<GrabValueBean> catlist;
        private ArrayList<GrabValueBean> pklist;
        private ArrayList<GrabValueBean> guardlist;
        private ArrayList<GrabValueBean> xxhlist;
        private ArrayList<GrabValueBean> memberlist;
        private ArrayList<GrabValueBean> chattinglist;

        public ArrayList<GrabValueBean> getIntegrallist() {
            return integrallist;
        }

        public void setIntegrallist(ArrayList<GrabValueBean> integrallist) {
            this.integrallist = integrallist;
        }

        public ArrayList<GrabValueBean> getGuardlist() {
            return guardlist;
        }

        public void setGuardlist(ArrayList<GrabValueBean> guardlist) {
            this.guardlist = guardlist;
        }

        public ArrayList<GrabValueBean> getChattinglist() {
            return chattinglist;
        }

        public void setChattinglist(ArrayList<GrabValueBean> chattinglist) {
            this.chattinglist = chattinglist;
        }

        public ArrayList<GrabValueBean> getMemberlist() {
            return memberlist;
        }

        public void setMemberlist(ArrayList<GrabValueBean> memberlist) {
            this.memberlist = memberlist;
        }

        public ArrayList<GrabValueBean> getXxhlist() {
            return xxhlist;
        }

        public void setXxhlist(ArrayList<GrabValueBean> xxhlist) {
            this.xxhlist = xxhlist;
        }

        public ArrayList<GrabValueBean> getCatlist() {
            return catlist;
        }

        public void setCatlist(ArrayList<GrabValueBean> catlist) {
            this.catlist = catlist;
        }

        public ArrayList<GrabValueBean> getPklist() {
            return pklist;
        }

        public void setPklist(ArrayList<GrabValueBean> pklist) {
            this.pklist = pklist;
        }
    }

}
