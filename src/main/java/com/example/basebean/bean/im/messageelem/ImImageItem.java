/*
 * One rendition of an image: its tier (type), a download url, a uuid, width, height and size. The
 * defaults are Original, empty strings and zeros, so an item added without setters looks like an
 * original image with no address.
 */
package com.example.basebean.bean.im.messageelem;

import com.example.basebean.bean.im.IMIMageType;

/**
 * 图片消息中的一种规格
 */
public class ImImageItem {

    private IMIMageType type = IMIMageType.Original;
    private String url = "";
    private String uuid = "";
    private int width;
    private int height;
    private int size;

    public IMIMageType getType() {
        return type;
    }

    public void setType(IMIMageType type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }
}
