/*
 * Text message generic over IMTextElem subtypes, so parseIMMessage accepts any of them, while
 * building always creates a plain IMTextElem. getConvShowContent returns the text itself, so the
 * conversation preview is the message body, or "" before parsing.
 */
package com.example.basebean.bean.im.msg;

import com.example.basebean.bean.im.BaseIMMiddleBean;
import com.example.basebean.bean.im.messageelem.IMTextElem;

/**
 * 文本消息
 */
public class TextMessage<T extends IMTextElem> extends IMMessage<T> {

    private String text = "";

    public TextMessage(BaseIMMiddleBean message) {
        super(message);
    }

    @Override
    protected void parseIMMessage(T elem) {
        text = elem.getText();
    }

    public String getText() {
        return text;
    }

    @Override
    public String getConvShowContent() {
        return text;
    }

    @Override
    public void save() {

    }

    @Override
    public BaseIMMiddleBean buildTimMsg() {
        IMTextElem elem = new IMTextElem();
        elem.setText(text);
        baseIMMessageBean.addElement(elem);
        return baseIMMessageBean;
    }
}
