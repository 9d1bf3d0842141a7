package com.example.basebean.bean;

/**
 * Until a setter runs, isVideo is false and picPath is null.
 */
public class PublishPicBean {
   boolean isVideo;
   String picPath;

    public boolean isVideo() {
        return isVideo;
    }

    public void setVideo(boolean video) {
        isVideo = video;
    }

    public String getPicPath() {
        return picPath;
    }

    public void setPicPath(String picPath) {
        this.picPath = picPath;
    }
}
