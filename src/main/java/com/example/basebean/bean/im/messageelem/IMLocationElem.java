/*
 * Location element: a text desc plus latitude and longitude as doubles. The coordinates start at
 * 0.0, so an unset element reads as the point 0,0 rather than as missing.
 */
package com.example.basebean.bean.im.messageelem;

import com.example.basebean.bean.im.BaseIMMElem;

/**
 * 位置消息元素
 */
public class IMLocationElem extends BaseIMMElem {

    private String desc = "";
    private double latitude;
    private double longitude;

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
