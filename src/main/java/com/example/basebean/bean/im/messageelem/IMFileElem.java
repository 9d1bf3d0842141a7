/*
 * SDK-neutral file element holding a local path, a display name, a size and a uuid. FileMessage
 * copies only path and fileName in and out, so fileSize and uuid keep their defaults of 0 and ""
 * unless something else sets them.
 */
package com.example.basebean.bean.im.messageelem;

import com.example.basebean.bean.im.BaseIMMElem;

/**
 * 文件消息元素
 */
public class IMFileElem extends BaseIMMElem {

    private String path = "";
    private String fileName = "";
    private int fileSize;
    private String uuid = "";

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public int getFileSize() {
        return fileSize;
    }

    public void setFileSize(int fileSize) {
        this.fileSize = fileSize;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
