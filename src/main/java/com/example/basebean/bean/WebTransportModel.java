/*
 * Serializable carrier of values passed to a web or payment screen; it computes nothing and holds
 * no logic. Every field except cover is public, so callers may read and write fields directly or
 * through the get/set pairs, and both routes touch the same storage. Defaults matter to readers:
 * auid and inviteLogid start as empty strings, burType and liveRoomType as 0, rechargeType as
 * Unkwon, and isNeedState and isReadProtocol as true.
 */
package com.example.basebean.bean;

import java.io.Serializable;

public class WebTransportModel implements Serializable {

    /**
     * Package-private, unlike every other field, so code outside this package reaches it only
     * through getCover and setCover.
     */
    String cover;//封面

    public String url;//跳转地址
    public String title;//标题
    public String diamond;//钻石类型

    /**
     * Starts as an empty string rather than null, so a read before any set returns ""; setAuid can
     * still store null.
     */
    public String auid = "";//商品id
    public String uid;

    public String money;
    public String months;

    public int burType = 0;
    public String deviceId;  //设备号

    public String inviteLogid = ""; //房间号

    public int liveRoomType = 0; //房间类型

    /**
     * The boolean accessors below follow bean naming for boolean properties, so isTrans and
     * setTrans form a property called trans, while the fields keep their is prefix.
     */
    public boolean isTrans = false;       //后台规则决定是否使用浅色状态栏
    public boolean isTransBar = false;  // 后台原始数据
    public boolean isNeedState = true;  // 是否需要本地计算状态栏的值

    public boolean isReadProtocol = true;    //是否先阅读协议

    public boolean isReadProtocol() {
        return isReadProtocol;
    }

    public void setReadProtocol(boolean readProtocol) {
        isReadProtocol = readProtocol;
    }

    public boolean isNeedState() {
        return isNeedState;
    }

    public void setNeedState(boolean needState) {
        isNeedState = needState;
    }

    public boolean isTransBar() {
        return isTransBar;
    }

    public void setTransBar(boolean transBar) {
        isTransBar = transBar;
    }

    public boolean isTrans() {
        return isTrans;
    }

    public void setTrans(boolean trans) {
        isTrans = trans;
    }

    /**
     * These two have no getters or setters and are reached only as public fields.
     */
    public boolean isRecharge = false; //区分购买钻石/购买商品
    public RechargeType rechargeType = RechargeType.Unkwon;  //充值页面类型

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDiamond() {
        return diamond;
    }

    public void setDiamond(String diamond) {
        this.diamond = diamond;
    }

    public String getAuid() {
        return auid;
    }

    public void setAuid(String auid) {
        this.auid = auid;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getMonths() {
        return months;
    }

    public void setMonths(String months) {
        this.months = months;
    }

    public int getBurType() {
        return burType;
    }

    public void setBurType(int burType) {
        this.burType = burType;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getInviteLogid() {
        return inviteLogid;
    }

    public void setInviteLogid(String inviteLogid) {
        this.inviteLogid = inviteLogid;
    }

    /**
     * Declared apart from the other fields but handled the same way; it starts as null.
     */
    public String apiv;

    public String getApiv() {
        return apiv;
    }

    public void setApiv(String apiv) {
        this.apiv = apiv;
    }

    public int getLiveRoomType() {
        return liveRoomType;
    }

    public void setLiveRoomType(int liveRoomType) {
        this.liveRoomType = liveRoomType;
    }

    /**
     * Prints only url, title, diamond, auid, uid, money and months; cover, the status bar and
     * protocol flags, room, device, apiv and recharge fields are left out of the text.
     */
    @Override
    public String toString() {
        return "WebTransportModel{" +
                "url='" + url + '\'' +
                ", title='" + title + '\'' +
                ", diamond='" + diamond + '\'' +
                ", auid='" + auid + '\'' +
                ", uid='" + uid + '\'' +
                ", money='" + money + '\'' +
                ", months='" + months + '\'' +
                '}';
    }


}
