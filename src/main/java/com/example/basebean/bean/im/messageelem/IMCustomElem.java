/*
 * Holds a custom message's raw payload bytes, a text desc and extra ext bytes; data and ext start
 * as null while desc starts as "", so the byte fields need null checks.
 */
package com.example.basebean.bean.im.messageelem;

import com.example.basebean.bean.im.BaseIMMElem;

/**
 * 自定义消息元素，data 为 Json 字节
 */
public class IMCustomElem extends BaseIMMElem {

    private byte[] data;
    private String desc = "";
    private byte[] ext;

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public byte[] getExt() {
        return ext;
    }

    public void setExt(byte[] ext) {
        this.ext = ext;
    }
}
