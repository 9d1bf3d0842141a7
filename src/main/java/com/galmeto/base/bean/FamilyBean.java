package com.galmeto.base.bean;

/**
 * An anchor of a family, shown on the family head's home page; is_live marks one who is live now.
 */
public class FamilyBean {
    private String avatar;
    private boolean is_live;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public boolean isIs_live() {
        return is_live;
    }

    public void setIs_live(boolean is_live) {
        this.is_live = is_live;
    }
}
