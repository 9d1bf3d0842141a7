/*
 * Holds two InfoEntity records and flattens the whole tree into an Android Parcel and back. Each
 * InfoEntity carries user fields, a score, an integer win flag and a nested list of
 * UidOfDataEntity rows. writeToParcel works from the outside in: each InfoEntity writes its own
 * fields and then its typed list. The Parcel constructors read everything back in exactly the same
 * order. The order of each write and read pair must therefore stay identical, or every later field
 * is read from the wrong bytes.
 */
package com.example.basebean.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class PkRankFinal implements Parcelable {

    /**
     * Either entry may be null, because writeParcelable writes a null marker and readParcelable
     * returns null for it.
     */
    private InfoEntity sInfo;
    private InfoEntity rInfo;

    /**
     * Reads sInfo and then rInfo, the same order writeToParcel uses. InfoEntity's class loader
     * lets readParcelable resolve the class name that writeParcelable stored and find its CREATOR.
     */
    protected PkRankFinal(Parcel in) {
        sInfo = in.readParcelable(InfoEntity.class.getClassLoader());
        rInfo = in.readParcelable(InfoEntity.class.getClassLoader());
    }

    /**
     * Android looks up this static CREATOR field by name when it rebuilds a PkRankFinal from a
     * Parcel.
     */
    public static final Creator<PkRankFinal> CREATOR = new Creator<PkRankFinal>() {
        @Override
        public PkRankFinal createFromParcel(Parcel in) {
            return new PkRankFinal(in);
        }

        @Override
        public PkRankFinal[] newArray(int size) {
            return new PkRankFinal[size];
        }
    };

    /**
     * Leaves both entries null until the setters are called.
     */
    public PkRankFinal() {
    }

    public InfoEntity getsInfo() {
        return sInfo;
    }

    public void setsInfo(InfoEntity sInfo) {
        this.sInfo = sInfo;
    }

    public InfoEntity getrInfo() {
        return rInfo;
    }

    public void setrInfo(InfoEntity rInfo) {
        this.rInfo = rInfo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable stores the class name before the object's own fields, which is why the
        // reading constructor needs a class loader.
        dest.writeParcelable(sInfo, flags);
        dest.writeParcelable(rInfo, flags);
    }

    /**
     * One record in the pair; the outer class and the Parcel build it through CREATOR or its
     * protected constructors.
     */
    public static class InfoEntity implements Parcelable {

        private int uid;
        private int score;
        private String scoreChange;
        private int level;
        private String nickname;
        private int is_win;
        private int winTimes;
        private String avatar;
        private List<UidOfDataEntity> uidOfData;
        private int is_protect;

        /**
         * These ten reads mirror writeToParcel one for one, so a new field must go at the same
         * position in both. createTypedArrayList reads a count and then each element through
         * UidOfDataEntity.CREATOR; a list written as null comes back as null, not as an empty
         * list.
         */
        protected InfoEntity(Parcel in) {
            uid = in.readInt();
            score = in.readInt();
            scoreChange = in.readString();
            level = in.readInt();
            nickname = in.readString();
            is_win = in.readInt();
            winTimes = in.readInt();
            avatar = in.readString();
            uidOfData = in.createTypedArrayList(UidOfDataEntity.CREATOR);
            is_protect = in.readInt();
        }

        public static final Creator<InfoEntity> CREATOR = new Creator<InfoEntity>() {
            @Override
            public InfoEntity createFromParcel(Parcel in) {
                return new InfoEntity(in);
            }

            @Override
            public InfoEntity[] newArray(int size) {
                return new InfoEntity[size];
            }
        };

        /**
         * Being protected, this constructor is reachable only from this package and subclasses;
         * other code gets instances through CREATOR.
         */
        protected InfoEntity() {
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(uid);
            dest.writeInt(score);
            dest.writeString(scoreChange);
            dest.writeInt(level);
            dest.writeString(nickname);
            dest.writeInt(is_win);
            dest.writeInt(winTimes);
            dest.writeString(avatar);
            // writeTypedList writes no class names for the elements, so the reader must supply
            // UidOfDataEntity.CREATOR instead of calling readParcelable.
            dest.writeTypedList(uidOfData);
            dest.writeInt(is_protect);
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public void setScore(int score) {
            this.score = score;
        }

        public void setScoreChange(String scoreChange) {
            this.scoreChange = scoreChange;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setIs_win(int is_win) {
            this.is_win = is_win;
        }

        public void setWinTimes(int winTimes) {
            this.winTimes = winTimes;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        /**
         * Stores the caller's list reference as it is, so later changes to that list show through
         * getUidOfData and in the next writeToParcel.
         */
        public void setUidOfData(List<UidOfDataEntity> uidOfData) {
            this.uidOfData = uidOfData;
        }

        public int getUid() {
            return uid;
        }

        public int getScore() {
            return score;
        }

        public String getScoreChange() {
            return scoreChange;
        }

        public int getLevel() {
            return level;
        }

        public String getNickname() {
            return nickname;
        }

        public int getIs_win() {
            return is_win;
        }

        public int getWinTimes() {
            return winTimes;
        }

        public String getAvatar() {
            return avatar;
        }

        public List<UidOfDataEntity> getUidOfData() {
            return uidOfData;
        }

        public int getIs_protect() {
            return is_protect;
        }

        public void setIs_protect(int is_protect) {
            this.is_protect = is_protect;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * One row of the uidOfData list, parcelled as two ints followed by two strings.
         */
        public static class UidOfDataEntity implements Parcelable {

            private int uid;
            private int shell;
            private String nickname;
            private String avatar;

            /**
             * Read order uid, shell, nickname, avatar must match writeToParcel below.
             */
            protected UidOfDataEntity(Parcel in) {
                uid = in.readInt();
                shell = in.readInt();
                nickname = in.readString();
                avatar = in.readString();
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(uid);
                dest.writeInt(shell);
                dest.writeString(nickname);
                dest.writeString(avatar);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            public static final Creator<UidOfDataEntity> CREATOR = new Creator<UidOfDataEntity>() {
                @Override
                public UidOfDataEntity createFromParcel(Parcel in) {
                    return new UidOfDataEntity(in);
                }

                @Override
                public UidOfDataEntity[] newArray(int size) {
                    return new UidOfDataEntity[size];
                }
            };

            public void setUid(int uid) {
                this.uid = uid;
            }

            public void setShell(int shell) {
                this.shell = shell;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public int getUid() {
                return uid;
            }

            public int getShell() {
                return shell;
            }

            public String getNickname() {
                return nickname;
            }

            public String getAvatar() {
                return avatar;
            }
        }
    }
}
