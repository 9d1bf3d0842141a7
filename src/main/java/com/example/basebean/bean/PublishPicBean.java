/*
 * Plain holder for one entry of a picture or video list: a path plus two flags. The fields are
 * package-private, so code in this package can read them without the accessors.
 */
package com.example.basebean.bean;

public class PublishPicBean {
   boolean isVideo;
   String picPath;
   boolean isAdd;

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

    public boolean isAdd() {
        return isAdd;
    }

    public void setAdd(boolean add) {
        isAdd = add;
    }
}
