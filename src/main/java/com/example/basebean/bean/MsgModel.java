/*
 * Holds one chat-room message and the sender details shown with it, as a Serializable object whose
 * fields are public and also reachable through getters and setters. Most String fields start as
 * "", so readers get an empty string rather than null until something is assigned. isFans,
 * fansName and init_time start as null, and fansLevel starts at 0. The fuller constructors, and
 * the MsgMode method, copy their arguments into fields and then read the fan status, fan name and
 * fan level from FanData.Companion. isManagerStr is derived from UserInfo.isManager() and is not
 * passed in.
 */
package com.example.basebean.bean;

import java.io.Serializable;

/**
 * Because the class is Serializable, every field type must stay serializable; all current fields
 * are String, boolean, Boolean or int.
 */
public class MsgModel implements Serializable {
    public String level = "";
    public String vipLevel = "";
    public String normal_Msg = "";//普通消息
    public String n_loveMsg = "";//大消息
    public String diceNum = "";//骰子
    public String enterRoom = "";//进入直播间
    public String n_SendUid = "";//是否关注一方
    public String n_Followuid = "";//是否关注另一方
    public String isManagerStr = "";//是否是超管
    public String giftName = "";//礼物名称
    public String giftUrl = "";//礼物地址
    public String uid = "";//用户id
    public String honuor = "";
    public String vip_2 = "";//经典vip标识
    public String onuse_2 = "";//vip标识
    public String adorable = "";//可爱
    public String guardName = "";//守护名字
    public String whisper_cmd = "";//秘密消息
    public String whisperToId = "";//发送给谁的秘密消息
    public String sendToName = "";//发送给谁的消息

    public String atString = "";
    //是否是会员
    public boolean isMember = false;
    //是否是粉丝
    public Boolean isFans;
    //粉丝名字
    public String fansName;
    //粉丝等级
    public int fansLevel;

    /**
     * No constructor and no call to MsgMode assign this field, so it stays null unless
     * setInit_time is called.
     */
    public String init_time;

    /**
     * Leaves every field at its declared default: "" for most Strings, false for isMember, null
     * for isFans, fansName and init_time, and 0 for fansLevel.
     */
    public MsgModel() {

    }

    /**
     * Sets only level and normal_Msg. Unlike the other constructors it does not read FanData, so
     * isFans stays null, fansLevel stays 0 and isManagerStr stays "".
     */
    public MsgModel(String level, String normal_Msg) {
        this.level = level;
        this.normal_Msg = normal_Msg;
    }

    /**
     * userInfo must be non-null, because isManager() is called on it and a null argument throws
     * NullPointerException. Fields that are not parameters, such as whisper_cmd, giftName,
     * atString and isMember, keep their defaults.
     */
    public MsgModel(String level, String vipLevel, String normal_Msg, UserInfo userInfo, String uid, String vip_2, String onuse_2, String adorable, String guardName) {
        this.level = level;
        this.vipLevel = vipLevel;
        this.normal_Msg = normal_Msg;
        // isManagerStr ends up as one of two fixed string literals chosen by userInfo.isManager().
        // Code that reads it must compare against these exact literals, since no boolean is
        // stored.
        if (userInfo.isManager()) {
            isManagerStr = "是超管";
        } else {
            isManagerStr = "不是超管";
        }
        this.uid = uid;
        this.vip_2 = vip_2;
        this.onuse_2 = onuse_2;
        this.adorable = adorable;
        this.guardName = guardName;
        // The three fan fields are read from FanData.Companion once, here. They hold an immutable
        // Boolean, a String and an int, so later changes in FanData do not reach this object
        // unless a setter is called.
        isFans = FanData.Companion.isFans();
        fansName = FanData.Companion.getFansName();
        fansLevel = FanData.Companion.getFansLevel();
    }

    /**
     * Takes everything the previous constructor does, plus the whisper command and target, the
     * addressee name, atString and isMember. The same non-null userInfo requirement applies.
     */
    public MsgModel(String level, String vipLevel, String normal_Msg, UserInfo userInfo,
                    String uid, String vip_2, String onuse_2, String adorable, String guardName,String whisper_cmd,String whisperToId,String sendToName,String atString,boolean isMember) {
        this.level = level;
        this.vipLevel = vipLevel;
        this.normal_Msg = normal_Msg;
        if (userInfo.isManager()) {
            isManagerStr = "是超管";
        } else {
            isManagerStr = "不是超管";
        }
        this.uid = uid;
        this.vip_2 = vip_2;
        this.onuse_2 = onuse_2;
        this.adorable = adorable;
        this.guardName = guardName;
        this.whisper_cmd = whisper_cmd;
        this.whisperToId = whisperToId;
        this.sendToName = sendToName;
        this.atString = atString;
        this.isMember = isMember;
        isFans = FanData.Companion.isFans();
        fansName = FanData.Companion.getFansName();
        fansLevel = FanData.Companion.getFansLevel();
    }

    /**
     * Matches the first full constructor with isMember added. The whisper, addressee and atString
     * fields are not parameters here and stay "".
     */
    public MsgModel(String level, String vipLevel, String normal_Msg, UserInfo userInfo,
                    String uid, String vip_2, String onuse_2, String adorable, String guardName,boolean isMember) {
        this.level = level;
        this.vipLevel = vipLevel;
        this.normal_Msg = normal_Msg;
        if (userInfo.isManager()) {
            isManagerStr = "是超管";
        } else {
            isManagerStr = "不是超管";
        }
        this.uid = uid;
        this.vip_2 = vip_2;
        this.onuse_2 = onuse_2;
        this.adorable = adorable;
        this.guardName = guardName;
        this.isMember = isMember;
        isFans = FanData.Companion.isFans();
        fansName = FanData.Companion.getFansName();
        fansLevel = FanData.Companion.getFansLevel();
    }


    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getVipLevel() {
        return vipLevel;
    }

    public void setVipLevel(String vipLevel) {
        this.vipLevel = vipLevel;
    }

    public String getNormal_Msg() {
        return normal_Msg;
    }

    public void setNormal_Msg(String normal_Msg) {
        this.normal_Msg = normal_Msg;
    }

    public String getN_loveMsg() {
        return n_loveMsg;
    }

    public void setN_loveMsg(String n_loveMsg) {
        this.n_loveMsg = n_loveMsg;
    }

    public String getDiceNum() {
        return diceNum;
    }

    public void setDiceNum(String diceNum) {
        this.diceNum = diceNum;
    }

    public String getEnterRoom() {
        return enterRoom;
    }

    public void setEnterRoom(String enterRoom) {
        this.enterRoom = enterRoom;
    }

    public String getN_SendUid() {
        return n_SendUid;
    }

    public void setN_SendUid(String n_SendUid) {
        this.n_SendUid = n_SendUid;
    }

    public String getN_Followuid() {
        return n_Followuid;
    }

    public void setN_Followuid(String n_Followuid) {
        this.n_Followuid = n_Followuid;
    }


    public String getIsManagerStr() {
        return isManagerStr;
    }

    public void setIsManagerStr(String isManagerStr) {
        this.isManagerStr = isManagerStr;
    }

    public String getHonuor() {
        return honuor;
    }

    public void setHonuor(String honuor) {
        this.honuor = honuor;
    }

    public String getGiftName() {
        return giftName;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public String getGiftUrl() {
        return giftUrl;
    }

    public void setGiftUrl(String giftUrl) {
        this.giftUrl = giftUrl;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getVip_2() {
        return vip_2;
    }

    public void setVip_2(String vip_2) {
        this.vip_2 = vip_2;
    }

    public String getOnuse_2() {
        return onuse_2;
    }

    public void setOnuse_2(String onuse_2) {
        this.onuse_2 = onuse_2;
    }

    public String getAdorable() {
        return adorable;
    }

    public void setAdorable(String adorable) {
        this.adorable = adorable;
    }

    public String getGuardName() {
        return guardName;
    }

    public void setGuardName(String guardName) {
        this.guardName = guardName;
    }

    public String getWhisper_cmd() {
        return whisper_cmd;
    }

    public void setWhisper_cmd(String whisper_cmd) {
        this.whisper_cmd = whisper_cmd;
    }

    public String getWhisperToId() {
        return whisperToId;
    }

    public void setWhisperToId(String whisperToId) {
        this.whisperToId = whisperToId;
    }

    public String getSendToName() {
        return sendToName;
    }

    public void setSendToName(String sendToName) {
        this.sendToName = sendToName;
    }

    public String getAtString() {
        return atString;
    }

    public void setAtString(String atString) {
        this.atString = atString;
    }

    public boolean getIsMember() {
        return isMember;
    }

    public void setIsMember(boolean isMember) {
        this.isMember = isMember;
    }

    /**
     * Returns the nullable Boolean isFans. It is null for objects built by the no-argument or
     * two-argument constructor, so unboxing it to boolean at the call site throws
     * NullPointerException in those cases.
     */
    public Boolean getFans() {
        return isFans;
    }

    public void setFans(Boolean fans) {
        isFans = fans;
    }

    public String getFansName() {
        return fansName;
    }

    public void setFansName(String fansName) {
        this.fansName = fansName;
    }

    public int getFansLevel() {
        return fansLevel;
    }

    public void setFansLevel(int fansLevel) {
        this.fansLevel = fansLevel;
    }

    public String getInit_time() {
        return init_time;
    }

    public void setInit_time(String init_time) {
        this.init_time = init_time;
    }

    /**
     * A void instance method, not a constructor, so it overwrites fields of an object that already
     * exists. It sets enterRoom and n_loveMsg, which no constructor sets, and refreshes the fan
     * fields from FanData.Companion. vipLevel, isManagerStr and the whisper fields keep whatever
     * values they had.
     */
    public void MsgMode(String level, String normal_Msg, String enterRoom, String uid, String vip_2, String onuse_2, String adorable, String n_loveMsg, String guardName, boolean isMember) {
        this.level = level;
        this.normal_Msg = normal_Msg;
        this.enterRoom = enterRoom;
        this.uid = uid;
        this.vip_2 = vip_2;
        this.onuse_2 = onuse_2;
        this.adorable = adorable;
        this.n_loveMsg = n_loveMsg;
        this.guardName = guardName;
        this.isMember = isMember;
        isFans = FanData.Companion.isFans();
        fansName = FanData.Companion.getFansName();
        fansLevel = FanData.Companion.getFansLevel();
    }

}
