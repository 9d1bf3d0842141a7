/*
 * Carries a face by its index plus optional raw bytes; FaceMessage copies both out when parsing
 * and back in when building.
 */
package com.example.basebean.bean.im.messageelem;

import com.example.basebean.bean.im.BaseIMMElem;

/**
 * 表情消息元素
 */
public class IMFaceIm extends BaseIMMElem {

    private int index;
    private byte[] data;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }
}
