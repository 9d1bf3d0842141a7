/*
 * Carries a sign-in record across Android Parcels. SignList writes its status as a nested
 * Parcelable and its items as a typed list, and each nested class writes its own fields. Every
 * class reads its fields back in its Parcel constructor, in exactly the order its writeToParcel
 * wrote them. Each class also exposes a CREATOR that Android uses to rebuild it. The getters and
 * setters read and replace the fields directly.
 */
package com.galmeto.base.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * The sign-in record: the user's streak (status) and the reward of each day (items). Handed to the
 * sign dialog as a Parcelable.
 */
public class SignList implements Parcelable {
    /**
     * Written with writeParcelable, so a null status comes back as null after unparceling.
     */
    private StatusBean status;
    /**
     * Starts as an empty list, so getItems returns a list before any setter or parcel fills it.
     */
    private List<ItemsBean> items = new ArrayList<>();

    public SignList() {
    }

    /**
     * Must read in the order writeToParcel writes: status first, then items. Swapping either side
     * shifts every later read.
     */
    protected SignList(Parcel in) {
        status = in.readParcelable(StatusBean.class.getClassLoader());
        // Replaces the default empty list with a new ArrayList, built item by item through
        // ItemsBean.CREATOR.
        items = in.createTypedArrayList(ItemsBean.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(status, flags);
        dest.writeTypedList(items);
    }

    /**
     * Returns 0 because none of the fields holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this public static field by name to rebuild a SignList from a Parcel.
     * newArray only allocates the array.
     */
    public static final Creator<SignList> CREATOR = new Creator<SignList>() {
        @Override
        public SignList createFromParcel(Parcel in) {
            return new SignList(in);
        }

        @Override
        public SignList[] newArray(int size) {
            return new SignList[size];
        }
    };

    public StatusBean getStatus() {
        return status;
    }

    public void setStatus(StatusBean status) {
        this.status = status;
    }

    public List<ItemsBean> getItems() {
        return items;
    }

    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    /**
     * keepOn: the days signed in a row, as text; isTodaySignIn: whether today is done.
     */
    public static class StatusBean implements Parcelable {
        private String keepOn;
        private boolean isTodaySignIn;

        public StatusBean() {
        }

        /**
         * Reads keepOn before the flag, matching the order in writeToParcel.
         */
        protected StatusBean(Parcel in) {
            keepOn = in.readString();
            // The boolean travels as one byte, 1 for true and 0 for false. Any non-zero byte reads
            // back as true.
            isTodaySignIn = in.readByte() != 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(keepOn);
            dest.writeByte((byte) (isTodaySignIn ? 1 : 0));
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<StatusBean> CREATOR = new Creator<StatusBean>() {
            @Override
            public StatusBean createFromParcel(Parcel in) {
                return new StatusBean(in);
            }

            @Override
            public StatusBean[] newArray(int size) {
                return new StatusBean[size];
            }
        };

        public String getKeepOn() {
            return keepOn;
        }

        public void setKeepOn(String keepOn) {
            this.keepOn = keepOn;
        }

        public boolean isTodaySignIn() {
            return isTodaySignIn;
        }

        public void setTodaySignIn(boolean todaySignIn) {
            isTodaySignIn = todaySignIn;
        }
    }

    /**
     * One day's reward: the day number (days) and its coins, both as text.
     */
    public static class ItemsBean implements Parcelable {
        private String days;
        private String coins;

        public ItemsBean() {
        }

        /**
         * Reads days, then coins, in the same order writeToParcel writes them.
         */
        protected ItemsBean(Parcel in) {
            days = in.readString();
            coins = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(days);
            dest.writeString(coins);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<ItemsBean> CREATOR = new Creator<ItemsBean>() {
            @Override
            public ItemsBean createFromParcel(Parcel in) {
                return new ItemsBean(in);
            }

            @Override
            public ItemsBean[] newArray(int size) {
                return new ItemsBean[size];
            }
        };

        public String getDays() {
            return days;
        }

        public void setDays(String days) {
            this.days = days;
        }

        public String getCoins() {
            return coins;
        }

        public void setCoins(String coins) {
            this.coins = coins;
        }
    }
}
