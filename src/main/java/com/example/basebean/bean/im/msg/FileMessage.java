/*
 * File message that keeps only path and fileName from its element and rebuilds a new IMFileElem
 * from those two when building, adding it to the wrapped bean before returning that bean. save
 * does nothing, and the conversation list shows a fixed file label.
 */
package com.example.basebean.bean.im.msg;

import com.example.basebean.bean.im.BaseIMMiddleBean;
import com.example.basebean.bean.im.messageelem.IMFileElem;

/**
 * 文件消息
 */
public class FileMessage extends IMMessage<IMFileElem> {

    private String path = "";
    private String fileName = "";

    public FileMessage(BaseIMMiddleBean message) {
        super(message);
    }

    @Override
    protected void parseIMMessage(IMFileElem elem) {
        path = elem.getPath();
        fileName = elem.getFileName();
    }

    @Override
    public String getConvShowContent() {
        return "[文件]";
    }

    @Override
    public void save() {

    }

    @Override
    public BaseIMMiddleBean buildTimMsg() {
        IMFileElem elem = new IMFileElem();
        elem.setPath(path);
        elem.setFileName(fileName);
        baseIMMessageBean.addElement(elem);
        return baseIMMessageBean;
    }
}
