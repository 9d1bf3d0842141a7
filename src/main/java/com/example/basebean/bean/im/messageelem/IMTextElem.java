/*
 * Text element; text starts as "", so an unset element yields an empty message.
 */
package com.example.basebean.bean.im.messageelem;

import com.example.basebean.bean.im.BaseIMMElem;

/**
 * 文本消息元素
 */
public class IMTextElem extends BaseIMMElem {

    private String text = "";

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
