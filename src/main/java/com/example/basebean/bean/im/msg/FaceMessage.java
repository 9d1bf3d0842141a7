/*
 * Face message: parseIMMessage copies index and data out of a received element, and buildTimMsg
 * puts them into a fresh IMFaceIm, adds it to the wrapped bean and returns that bean. save does
 * nothing, and the conversation list shows a fixed face label.
 */
package com.example.basebean.bean.im.msg;

import com.example.basebean.bean.im.BaseIMMiddleBean;
import com.example.basebean.bean.im.messageelem.IMFaceIm;

/**
 * 表情消息
 */
public class FaceMessage extends IMMessage<IMFaceIm> {

    private int index;
    private byte[] data;

    public FaceMessage(BaseIMMiddleBean message) {
        super(message);
    }

    @Override
    protected void parseIMMessage(IMFaceIm elem) {
        index = elem.getIndex();
        data = elem.getData();
    }

    @Override
    public String getConvShowContent() {
        return "[表情]";
    }

    @Override
    public void save() {

    }

    @Override
    public BaseIMMiddleBean buildTimMsg() {
        IMFaceIm elem = new IMFaceIm();
        elem.setIndex(index);
        elem.setData(data);
        baseIMMessageBean.addElement(elem);
        return baseIMMessageBean;
    }
}
