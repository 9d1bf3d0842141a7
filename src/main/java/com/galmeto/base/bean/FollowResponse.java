package com.galmeto.base.bean;

/**
 * The whole answer to follow/unfollow, read by the caller itself: code and message, data true when
 * the new state took, yaMedals true when the follow earned a medal.
 */
public class FollowResponse {
    private int code;
    private String message;
    private boolean data;
    private boolean yaMedals;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public boolean isData() {
        return data;
    }

    public void setData(boolean data) {
        this.data = data;
    }

    public boolean isYaMedals() {
        return yaMedals;
    }

    public void setYaMedals(boolean yaMedals) {
        this.yaMedals = yaMedals;
    }
}
