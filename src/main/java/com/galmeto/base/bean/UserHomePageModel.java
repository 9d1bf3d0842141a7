/*
 * Holds a user's home-page data as plain fields, each with a getter and a setter, filled by
 * whatever parses the response into it. Nested classes carry the organization and the moments
 * block. The photo and video lists reuse PhotoOrVideoBeen from the bean module, and onLiving
 * reuses LiveModel. Nothing here validates the fields or ties one to another.
 */
package com.galmeto.base.bean;

import com.example.basebean.bean.LiveModel;
import com.example.basebean.bean.PhotoOrVideoBeen;

import java.util.List;

/**
 * A user's home page: profile, live state (onLiving is the room while isLive), organization,
 * photos, videos and recent moments.
 */
public class UserHomePageModel {
    /**
     * Numeric here, while UserInfo keeps uid as text, so code comparing the two must convert one
     * side.
     */
    private int uid;
    private String nickname;
    private String sign;
    /**
     * sex and age are kept as text and are not parsed into numbers or codes here.
     */
    private String sex;
    private String age;
    /**
     * Kept as text; no code here turns it into a boolean.
     */
    private String online_status;
    private String today_activity;
    private String all_activity;
    /**
     * No code here clears onLiving when this turns false, so a stale room can remain set beside
     * isLive false.
     */
    private boolean isLive;
    private LiveModel onLiving;
    private OrganizeInfoBean organizeInfo;
    /**
     * Either list stays null until set. The getters return the stored list itself, so changes made
     * through them change this model.
     */
    private List<PhotoOrVideoBeen> photo;
    /**
     * A count stored beside the photo list, not derived from it, so it need not equal the list's
     * size; video_num works the same way.
     */
    private int photo_num;
    private List<PhotoOrVideoBeen> video;
    private int video_num;
    /**
     * Null until set, and getMoment returns it without a default, so callers must check it before
     * reading count or list.
     */
    private MomentBean moment;

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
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

    public String getOnline_status() {
        return online_status;
    }

    public void setOnline_status(String online_status) {
        this.online_status = online_status;
    }

    public String getToday_activity() {
        return today_activity;
    }

    public void setToday_activity(String today_activity) {
        this.today_activity = today_activity;
    }

    public String getAll_activity() {
        return all_activity;
    }

    public void setAll_activity(String all_activity) {
        this.all_activity = all_activity;
    }

    public boolean isIsLive() {
        return isLive;
    }

    public void setIsLive(boolean isLive) {
        this.isLive = isLive;
    }

    public LiveModel getOnLiving() {
        return onLiving;
    }

    public void setOnLiving(LiveModel onLiving) {
        this.onLiving = onLiving;
    }

    public OrganizeInfoBean getOrganizeInfo() {
        return organizeInfo;
    }

    public void setOrganizeInfo(OrganizeInfoBean organizeInfo) {
        this.organizeInfo = organizeInfo;
    }

    public List<PhotoOrVideoBeen> getPhoto() {
        return photo;
    }

    public void setPhoto(List<PhotoOrVideoBeen> photo) {
        this.photo = photo;
    }

    public int getPhoto_num() {
        return photo_num;
    }

    public void setPhoto_num(int photo_num) {
        this.photo_num = photo_num;
    }

    public List<PhotoOrVideoBeen> getVideo() {
        return video;
    }

    public void setVideo(List<PhotoOrVideoBeen> video) {
        this.video = video;
    }

    public int getVideo_num() {
        return video_num;
    }

    public void setVideo_num(int video_num) {
        this.video_num = video_num;
    }

    public MomentBean getMoment() {
        return moment;
    }

    public void setMoment(MomentBean moment) {
        this.moment = moment;
    }

    /**
     * The organization the user belongs to; name is empty when none.
     */
    public static class OrganizeInfoBean {
        /**
         * Null until set, so callers see a missing organization differently from an empty name.
         */
        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * A top investor in the user's rank.
     */
    public static class InvesterBean {
        private String avatar;

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }
    }

    /**
     * The user's moments: how many, and the latest ones.
     */
    public static class MomentBean {
        private int count;
        /**
         * Null until set; count is stored separately and may differ from this list's size.
         */
        private List<ListBean> list;

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One moment: cover path, mine_type ("2" for a video) and status ("1" while in review).
         */
        public static class ListBean {
            private String path;
            /**
             * Text, so checks must compare against the string "2"; UploadInfoBean holds the same
             * kind of code as an Int.
             */
            private String mine_type;
            private String status;

            public String getPath() {
                return path;
            }

            public void setPath(String path) {
                this.path = path;
            }

            public String getMine_type() {
                return mine_type;
            }

            public void setMine_type(String mine_type) {
                this.mine_type = mine_type;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }
        }
    }
}
