/*
 * Fallback for messages of an unrecognised kind: it parses nothing, shows a fixed placeholder
 * string in the conversation list, and on build returns the wrapped bean untouched.
 */
package com.example.basebean.bean.im.msg;

import com.example.basebean.bean.im.BaseIMMElem;
import com.example.basebean.bean.im.BaseIMMiddleBean;

public class UnkownMessage extends IMMessage {

    public UnkownMessage(BaseIMMiddleBean baseIMMessageBean) {
        super(baseIMMessageBean);
    }

    @Override
    protected void parseIMMessage(BaseIMMElem elem) {

    }

    @Override
    public String getConvShowContent() {
        return "未知消息类型";
    }

    @Override
    public void save() {

    }

    @Override
    public BaseIMMiddleBean buildTimMsg() {
        return baseIMMessageBean;
    }
}
