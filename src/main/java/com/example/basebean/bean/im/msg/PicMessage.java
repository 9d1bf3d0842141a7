/*
 * Image message that keeps only the local path: parsing copies it from the element, and building
 * wraps it in a new IMImageElem, whose imageList is empty, added to the wrapped bean. save does
 * nothing, and the list label is fixed.
 */
package com.example.basebean.bean.im.msg;

import com.example.basebean.bean.im.BaseIMMiddleBean;
import com.example.basebean.bean.im.messageelem.IMImageElem;

/**
 * 图片消息，path 为图片的本地路径
 */
public class PicMessage extends IMMessage<IMImageElem> {

    private String path = "";

    public PicMessage(BaseIMMiddleBean message) {
        super(message);
    }

    @Override
    protected void parseIMMessage(IMImageElem elem) {
        path = elem.getPath();
    }

    public String getPath() {
        return path;
    }

    @Override
    public String getConvShowContent() {
        return "[图片]";
    }

    @Override
    public void save() {

    }

    @Override
    public BaseIMMiddleBean buildTimMsg() {
        IMImageElem elem = new IMImageElem();
        elem.setPath(path);
        baseIMMessageBean.addElement(elem);
        return baseIMMessageBean;
    }
}
