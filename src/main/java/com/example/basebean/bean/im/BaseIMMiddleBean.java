/*
 * Holds a message's shared data in SDK-neutral form, while subclasses bind it to a concrete IM SDK
 * through the abstract methods. Subclasses copy parsed SDK fields in through the setters, and the
 * message classes call addElement when building an outgoing message. The defaults mark a bean
 * nothing has filled yet: Invalid types, Sending status and empty strings.
 */
package com.example.basebean.bean.im;

import com.example.basebean.bean.im.msg.IMMessage;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * IMMessage 与具体 IM SDK 之间的中间层：保存解析好的消息公共信息，SDK 相关的操作由子类实现
 */
public abstract class BaseIMMiddleBean {

    /**
     * The one element this bean exposes; null until a subclass sets it.
     */
    private BaseIMMElem timElem;
    /*秒*/
    private long timestamp;
    /**
     * Read by two getters, isSelfSend and getSelfSend, which return the same field.
     */
    private boolean selfSend;
    private String senderId = "";
    private String senderName = "";
    /*群消息的群 id，单聊为 ""*/
    private String conversationPeer = "";
    /**
     * Kept as a raw int; custom notices name their kind by this number, the fan-mute notice being
     * 60002.
     */
    private int userAction;
    private IMConversationType imConversationType = IMConversationType.Invalid;
    private ImMessageType imMessageType = ImMessageType.Invalid;
    /**
     * A new bean starts as Sending, so an incoming message needs its status set explicitly.
     */
    private IMMessageStatus imMessageStatus = IMMessageStatus.Sending;

    /**
     * 把元素加入要发送的消息
     */
    public abstract void addElement(BaseIMMElem baseIMMElem);

    public abstract void setMsgRead();

    public abstract void setConversationMessageRead();

    /**
     * The profile arrives through the callback rather than as a return value.
     */
    public abstract void getSenderProfile(Function1<IMUserProfile, Unit> callback);

    public abstract String getMessageUniqueId();

    public abstract boolean isSameMessage(IMMessage<BaseIMMElem> baseIMMiddleBean);

    /**
     * Both downloads write to filePath and report their outcome as a Boolean through the callback
     * instead of returning it.
     */
    public abstract void downloadFile(String filePath, Function1<Boolean, Unit> callback);

    public abstract void downLoadSoundFile(String filePath, Function1<Boolean, Unit> callback);

    public abstract boolean remove();

    public BaseIMMElem getTimElem() {
        return timElem;
    }

    public void setTimElem(BaseIMMElem timElem) {
        this.timElem = timElem;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public boolean isSelfSend() {
        return selfSend;
    }

    public boolean getSelfSend() {
        return selfSend;
    }

    public void setSelfSend(boolean selfSend) {
        this.selfSend = selfSend;
    }

    public String getSenderId() {
        return senderId;
    }

    public void setSenderId(String senderId) {
        this.senderId = senderId;
    }

    public String getSenderName() {
        return senderName;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    public String getConversationPeer() {
        return conversationPeer;
    }

    public void setConversationPeer(String conversationPeer) {
        this.conversationPeer = conversationPeer;
    }

    public int getUserAction() {
        return userAction;
    }

    public void setUserAction(int userAction) {
        this.userAction = userAction;
    }

    public IMConversationType getImConversationType() {
        return imConversationType;
    }

    public void setImConversationType(IMConversationType imConversationType) {
        this.imConversationType = imConversationType;
    }

    public ImMessageType getImMessageType() {
        return imMessageType;
    }

    public void setImMessageType(ImMessageType imMessageType) {
        this.imMessageType = imMessageType;
    }

    public IMMessageStatus getImMessageStatus() {
        return imMessageStatus;
    }

    public void setImMessageStatus(IMMessageStatus imMessageStatus) {
        this.imMessageStatus = imMessageStatus;
    }
}
