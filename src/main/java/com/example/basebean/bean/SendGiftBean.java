/*
 * Plain holder that gathers what a gift send needs: room and receiver ids, counts, a target flag,
 * an error text, and two nested objects. It has no logic beyond accessors. The fields are
 * package-private, so other classes in this package can also reach them directly.
 */
package com.example.basebean.bean;

public class SendGiftBean {
    String currentRoomId;
    String receiveId;
    String receiveName;
    /**
     * giftCount and giftNub are separate ints with separate accessors; setting one does not change
     * the other.
     */
    int giftCount;
    boolean isSendToLiver;
    /**
     * Starts as an empty string, so getErrorMessage returns non-null unless setErrorMessage is
     * given null.
     */
    String errorMessage = "";
    /**
     * grabsBean and dataBean are null until their setters run.
     */
    GrabValueBean grabsBean;
    int giftNub;
    GiftAnimationModel.DataBean dataBean;

    public String getCurrentRoomId() {
        return currentRoomId;
    }

    public void setCurrentRoomId(String currentRoomId) {
        this.currentRoomId = currentRoomId;
    }

    public String getReceiveId() {
        return receiveId;
    }

    public void setReceiveId(String receiveId) {
        this.receiveId = receiveId;
    }

    public int getGiftCount() {
        return giftCount;
    }

    public void setGiftCount(int giftCount) {
        this.giftCount = giftCount;
    }

    public String getReceiveName() {
        return receiveName;
    }

    public void setReceiveName(String receiveName) {
        this.receiveName = receiveName;
    }

    public boolean isSendToLiver() {
        return isSendToLiver;
    }

    public void setSendToLiver(boolean sendToLiver) {
        isSendToLiver = sendToLiver;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public GrabValueBean getGrabsBean() {
        return grabsBean;
    }

    public void setGrabsBean(GrabValueBean grabsBean) {
        this.grabsBean = grabsBean;
    }

    public int getGiftNub() {
        return giftNub;
    }

    public void setGiftNub(int giftNub) {
        this.giftNub = giftNub;
    }

    public GiftAnimationModel.DataBean getDataBean() {
        return dataBean;
    }

    public void setDataBean(GiftAnimationModel.DataBean dataBean) {
        this.dataBean = dataBean;
    }
}
