/*
 * Plain holder for the state of one PK battle. It pairs this side's and the other side's data and
 * rank info, and adds the other side's live room, a timeout and a punishment flag. There is no
 * constructor logic or parcel support, so every object field is null and timeout is 0 until its
 * setter runs.
 */
package com.example.basebean.bean;

public class PKValueBean {
    private String suid;
    private long timeout;
    private boolean isOnPunishment;
    /**
     * The this and other fields come in pairs: each side has a PKUidDataBean and a PKUidRankInfo,
     * but only the other side has a LiveModel.
     */
    private PKUidDataBean thisUidData;
    private PKUidDataBean otherUidData;

    private LiveModel otherUidLiveRoom;

    private PKUidRankInfo thisUidRankInfo;
    private PKUidRankInfo otherUidRankInfo;


    public PKUidRankInfo getThisUidRankInfo() {
        return thisUidRankInfo;
    }

    public void setThisUidRankInfo(PKUidRankInfo thisUidRankInfo) {
        this.thisUidRankInfo = thisUidRankInfo;
    }

    public PKUidRankInfo getOtherUidRankInfo() {
        return otherUidRankInfo;
    }

    public void setOtherUidRankInfo(PKUidRankInfo otherUidRankInfo) {
        this.otherUidRankInfo = otherUidRankInfo;
    }

    public String getSuid() {
        return suid;
    }

    public void setSuid(String suid) {
        this.suid = suid;
    }

    /**
     * Under JavaBeans naming, this getter and setOnPunishment describe a property called
     * onPunishment, not isOnPunishment.
     */
    public boolean isOnPunishment() {
        return isOnPunishment;
    }

    public void setOnPunishment(boolean onPunishment) {
        isOnPunishment = onPunishment;
    }

    public long getTimeout() {
        return timeout;
    }

    public void setTimeout(long timeout) {
        this.timeout = timeout;
    }

    public PKUidDataBean getThisUidData() {
        return thisUidData;
    }

    public void setThisUidData(PKUidDataBean thisUidData) {
        this.thisUidData = thisUidData;
    }

    public PKUidDataBean getOtherUidData() {
        return otherUidData;
    }

    public void setOtherUidData(PKUidDataBean otherUidData) {
        this.otherUidData = otherUidData;
    }

    public LiveModel getOtherUidLiveRoom() {
        return otherUidLiveRoom;
    }

    public void setOtherUidLiveRoom(LiveModel otherUidLiveRoom) {
        this.otherUidLiveRoom = otherUidLiveRoom;
    }
}
