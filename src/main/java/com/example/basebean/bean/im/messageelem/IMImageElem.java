/*
 * Image element whose imageList is created once and returned live by its getter, so renditions are
 * added through getImageList(); no setter replaces the list.
 */
package com.example.basebean.bean.im.messageelem;

import com.example.basebean.bean.im.BaseIMMElem;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片消息元素，path 为本地路径，imageList 为各规格的图片
 */
public class IMImageElem extends BaseIMMElem {

    private String path = "";
    private final List<ImImageItem> imageList = new ArrayList<>();

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public List<ImImageItem> getImageList() {
        return imageList;
    }
}
