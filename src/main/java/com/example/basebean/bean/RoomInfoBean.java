/*
 * Plain holder for room settings: three int and string fields, a boolean, and a nested PkInfoBean.
 * It has no Parcelable support and no logic beyond accessors. Every object field stays null until
 * its setter runs.
 */
package com.example.basebean.bean;

public class RoomInfoBean {

    /**
     * The is_ values are stored as int rather than boolean, so callers compare them against a
     * number.
     */
    private int is_new_pk;
    private int is_show_xx;
    private String xx_url;
    /**
     * Null until setPkInfo is called, so readers of getPkInfo must check for null first.
     */
    private PkInfoBean pkInfo;
    private boolean isBuyYuan;

    public int getIs_show_xx() {
        return is_show_xx;
    }

    public void setIs_show_xx(int is_show_xx) {
        this.is_show_xx = is_show_xx;
    }

    public String getXx_url() {
        return xx_url;
    }

    public void setXx_url(String xx_url) {
        this.xx_url = xx_url;
    }

    public int getIs_new_pk() {
        return is_new_pk;
    }

    public void setIs_new_pk(int is_new_pk) {
        this.is_new_pk = is_new_pk;
    }

    public PkInfoBean getPkInfo() {
        return pkInfo;
    }

    public void setPkInfo(PkInfoBean pkInfo) {
        this.pkInfo = pkInfo;
    }

    public boolean isBuyYuan() {
        return isBuyYuan;
    }

    public void setBuyYuan(boolean buyYuan) {
        isBuyYuan = buyYuan;
    }

    /**
     * Nested level record; score is a long here, unlike the int scores elsewhere in this package.
     */
    public static class PkInfoBean {

        private int level;
        private String level_name;
        private long score;
        private String new_jump;

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public String getLevel_name() {
            return level_name;
        }

        public void setLevel_name(String level_name) {
            this.level_name = level_name;
        }

        public long getScore() {
            return score;
        }

        public void setScore(long score) {
            this.score = score;
        }

        public String getNew_jump() {
            return new_jump;
        }

        public void setNew_jump(String new_jump) {
            this.new_jump = new_jump;
        }
    }
}
