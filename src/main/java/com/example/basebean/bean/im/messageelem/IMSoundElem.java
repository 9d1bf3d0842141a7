/*
 * Voice element holding where the audio is, its duration, its data size and a uuid. VoiceMessage
 * copies duration when parsing but reads path from the element on each call instead of caching it.
 */
package com.example.basebean.bean.im.messageelem;

import com.example.basebean.bean.im.BaseIMMElem;

/**
 * 语音消息元素，duration 为秒；path 为本地路径或下载地址
 */
public class IMSoundElem extends BaseIMMElem {

    private String path = "";
    private int duration;
    private int dataSize;
    private String uuid = "";

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getDataSize() {
        return dataSize;
    }

    public void setDataSize(int dataSize) {
        this.dataSize = dataSize;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
