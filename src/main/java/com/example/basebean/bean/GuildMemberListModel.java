/*
 * Plain holder for a guild's people, split into one owner and two lists of members, all with the
 * same three fields: avatar, level and nickname. No field has a default, so any part reads as null
 * until its setter is called.
 */
package com.example.basebean.bean;

import java.util.List;

/**
 * A guild's people: the owner, the admins and the other members.
 */
public class GuildMemberListModel {
    /**
     * Stays null when no owner was set; readers must check before using its fields.
     */
    private OwnerBean owner;
    /**
     * Admins and ordinary members share MemeberBean, so one row renderer can serve both lists; the
     * getters return the stored list itself, so changes made through it show in this model.
     */
    private List<MemeberBean> admin;
    private List<MemeberBean> memeber;

    public OwnerBean getOwner() {
        return owner;
    }

    public void setOwner(OwnerBean owner) {
        this.owner = owner;
    }

    public List<MemeberBean> getAdmin() {
        return admin;
    }

    public void setAdmin(List<MemeberBean> admin) {
        this.admin = admin;
    }

    public List<MemeberBean> getMemeber() {
        return memeber;
    }

    public void setMemeber(List<MemeberBean> memeber) {
        this.memeber = memeber;
    }

    /**
     * Same fields as MemeberBean but a separate type, so an OwnerBean cannot be added to the admin
     * or member lists.
     */
    public static class OwnerBean {
        private String avatar;
        /**
         * An int with no range check; it reads 0 until set.
         */
        private int level;
        private String nickname;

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

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }
    }

    public static class MemeberBean {
        private String avatar;
        private int level;
        private String nickname;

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

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }
    }
}
