/*
 * Base for typed IM messages that wrap a message bean and a typed element T. An outgoing message
 * uses the no-argument constructor, which takes a bean from the listener on UserInfoBean and
 * stamps the local user as sender. A received one wraps an existing bean and goes through
 * parseFrom, which fills sender details and hands the bean's element to the subclass's
 * parseIMMessage. Most other methods just forward to the bean.
 */
package com.example.basebean.bean.im.msg;

import com.example.basebean.UserInfoBean;
import com.example.basebean.bean.im.BaseIMMElem;
import com.example.basebean.bean.im.BaseIMMiddleBean;
import com.example.basebean.bean.im.IMConversationType;
import com.example.basebean.bean.im.IMMessageStatus;
import com.example.basebean.bean.im.IMUserProfile;
import com.example.basebean.bean.im.ImMessageType;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public abstract class IMMessage<T extends BaseIMMElem>{

    protected final String TAG = "IMMessage";
    public BaseIMMiddleBean baseIMMessageBean;
    protected T timElem;
    private String desc;

    public String nickName;
    public String avatarUrl;

    public IMMessage() {
        // The bean comes from whatever listener is registered on UserInfoBean, so that listener
        // must be set before any outgoing message is built.
        baseIMMessageBean = UserInfoBean.INSTANCE.getSetBaseIMMiddleBeanListener().getListener();
        baseIMMessageBean.setSenderId(String.valueOf(UserInfoBean.INSTANCE.getUId()));
        // With no local user info, nickname and avatar fall back to empty strings rather than
        // null.
        if (UserInfoBean.INSTANCE.getMUserInfo() != null) {
            this.nickName = UserInfoBean.INSTANCE.getMUserInfo().getNickName();
            this.avatarUrl = UserInfoBean.INSTANCE.getMUserInfo().getAvatar();
        }else {
            this.nickName = "";
            this.avatarUrl = "";
        }
    }

    /**
     * nickName and avatarUrl stay null here until parseFrom fills them.
     */
    public IMMessage(BaseIMMiddleBean baseIMMessageBean) {
        this.baseIMMessageBean = baseIMMessageBean;
    }

    public IMMessage parseFrom() {
        if (isSelf()) {
            baseIMMessageBean.setSenderId(String.valueOf(UserInfoBean.INSTANCE.getUId()));
            this.nickName = UserInfoBean.INSTANCE.getMUserInfo().getNickName();
            this.avatarUrl = UserInfoBean.INSTANCE.getMUserInfo().getAvatar();
        }else {
            // For others' messages the sender id, nickname and avatar are set inside the callback;
            // parseFrom goes on without waiting for it, so they may still be unset when it
            // returns.
            getSenderProfile(new Function1<IMUserProfile, Unit>() {
                @Override
                public Unit invoke(IMUserProfile imUserProfile) {
                    baseIMMessageBean.setSenderId(imUserProfile.getIdentifier());
                    nickName = imUserProfile.getNickName();
                    avatarUrl = imUserProfile.getFaceUrl();
                    return null;
                }
            });
        }

        // The bean's element is cast to T unchecked, so a subclass must only wrap beans whose
        // element matches its type. With no element, timElem keeps its old value and
        // parseIMMessage is skipped.
        if (baseIMMessageBean.getTimElem() != null) {
            timElem = (T) baseIMMessageBean.getTimElem();
            parseIMMessage(timElem);
        }

        return this;
    }

    public IMConversationType getConvType() {
        // Returns Invalid when no bean is wrapped; remove is the only other method here that
        // checks for that.
        if (baseIMMessageBean == null) {
            return IMConversationType.Invalid;
        }
        return baseIMMessageBean.getImConversationType();
    }

    public ImMessageType getMsgType() {
        return baseIMMessageBean.getImMessageType();
    }

    protected abstract void parseIMMessage(T elem);

    public abstract String getConvShowContent();

    public abstract void save();

    public abstract BaseIMMiddleBean buildTimMsg();

    public boolean needMsgAck() {
        return false;
    }


    public T getTimElem() {
        return timElem;
    }

    public boolean isSelf() {
        return baseIMMessageBean.isSelfSend();
    }

    public String getMsgId() {
        return baseIMMessageBean.getMessageUniqueId();
    }

    public IMMessageStatus getSendStatus() {
        return baseIMMessageBean.getImMessageStatus();
    }

    public void setRead() {
        baseIMMessageBean.setMsgRead();
    }

    public boolean isTheSame(IMMessage msg) {
        return baseIMMessageBean.isSameMessage(msg);
    }

    public boolean remove() {
        if (baseIMMessageBean != null) {
            return baseIMMessageBean.remove();
        }
        return false;
    }

    public String getSender() {
        return baseIMMessageBean.getSenderId();
    }

    public void getSenderProfile(Function1<IMUserProfile, Unit> d) {
        baseIMMessageBean.getSenderProfile(d);
    }
}
