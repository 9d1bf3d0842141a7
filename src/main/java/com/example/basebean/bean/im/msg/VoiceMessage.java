/*
 * Voice message that caches only duration at parse time and reads the path live from the inherited
 * timElem. buildTimMsg creates a new IMSoundElem from getPath() and duration and adds it to the
 * wrapped bean, so a message with no element builds one with an empty path.
 */
package com.example.basebean.bean.im.msg;

import com.example.basebean.bean.im.BaseIMMiddleBean;
import com.example.basebean.bean.im.messageelem.IMSoundElem;

/**
 * 语音消息，duration 为秒
 */
public class VoiceMessage extends IMMessage<IMSoundElem> {

    private int duration;

    public VoiceMessage(BaseIMMiddleBean message) {
        super(message);
    }

    @Override
    protected void parseIMMessage(IMSoundElem elem) {
        duration = elem.getDuration();
    }

    /**
     * 收到的语音的下载地址可能在解析之后才拿到，所以每次都从元素中读取
     */
    public String getPath() {
        return timElem != null ? timElem.getPath() : "";
    }

    public int getDuration() {
        return duration;
    }

    @Override
    public String getConvShowContent() {
        return "[语音]";
    }

    @Override
    public void save() {

    }

    @Override
    public BaseIMMiddleBean buildTimMsg() {
        IMSoundElem elem = new IMSoundElem();
        elem.setPath(getPath());
        elem.setDuration(duration);
        baseIMMessageBean.addElement(elem);
        return baseIMMessageBean;
    }
}
