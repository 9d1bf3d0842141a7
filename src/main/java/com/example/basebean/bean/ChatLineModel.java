/*
 * Describes one chat line and builds three kinds of it from a UserInfo. Each builder creates a
 * fresh ChatLineModel rather than filling this one, copies identity and membership fields from
 * userInfo, and takes fan data from FanData's companion. Each also stamps its own userAction code;
 * the three differ in what goes into msg and whether the card and effect fields are set.
 */
package com.example.basebean.bean;

import com.quararen.json.JsonUtil;

import java.io.Serializable;

public class ChatLineModel implements Serializable {
    public int userAction;//用户行为 必需
    /**
     * userId, nickName, msg, fansName and msgBodyContent start as empty strings, so a line never
     * filled in concatenates as empty text. The builders can still overwrite them with null if
     * userInfo returns null.
     */
    public String userId = "";
    public String headPic;//用户头像
    public String normal_Msg;//发送弹幕或礼物前缀
    public String vipLevel;/*VIP等级*/
    public String nickName = "";//昵称
    public String msg = "";//消息
    public String honuorImg;/*勋章图片地址*/
    public String memberImg;/*守护图片地址*/
    public boolean isMember;
    public Boolean isFans = false;
    public String fansName = "";
    public int fansLevel = 1;
    public String cardImg;/*年卡图片地址*/
    public String cardType;/*年卡Type*/
    public String msgBodyContent = "";
    public boolean is_good_number;
    public String effectChoose;

    /**
     * Lists only part of the state: isMember, isFans, fansName, fansLevel, msgBodyContent,
     * is_good_number and effectChoose are left out, so log output will not show them.
     */
    @Override
    public String toString() {
        return "ChatLineModel{" +
                "userAction=" + userAction +
                ", userId='" + userId + '\'' +
                ", headPic='" + headPic + '\'' +
                ", normal_Msg='" + normal_Msg + '\'' +
                ", vipLevel='" + vipLevel + '\'' +
                ", nickName='" + nickName + '\'' +
                ", msg='" + msg + '\'' +
                ", honuorImg='" + honuorImg + '\'' +
                ", memberImg='" + memberImg + '\'' +
                ", cardImg='" + cardImg + '\'' +
                ", cardType='" + cardType + '\'' +
                '}';
    }

    /**
     * An instance method that ignores this object and returns a new line. msg holds the JSON of a
     * fresh MsgModel and normal_Msg carries fixed text. userInfo and its getStartCardInfo() result
     * must be non-null, or the card lookups throw.
     */
    public ChatLineModel setEnterRoomMedel(UserInfo userInfo) {
        ChatLineModel chatLineModel = new ChatLineModel();
        chatLineModel.userAction = 0X105;
        chatLineModel.nickName = userInfo.getNickname();
        chatLineModel.userId = userInfo.getUid();
        chatLineModel.headPic = userInfo.getAvatar();
        chatLineModel.normal_Msg = "进入了直播间";
        chatLineModel.isMember = userInfo.isMember();
        chatLineModel.isFans = FanData.Companion.isFans();
        chatLineModel.fansLevel = FanData.Companion.getFansLevel();
        chatLineModel.fansName = FanData.Companion.getFansName();
        chatLineModel.is_good_number = userInfo.isIs_good_number();
        chatLineModel.memberImg = userInfo.getMemberImg();
        chatLineModel.cardImg = userInfo.getStartCardInfo().getCardImg();
        chatLineModel.cardType = userInfo.getStartCardInfo().getCardType();
        chatLineModel.msg = JsonUtil.toJson(new MsgModel());
        return chatLineModel;
    }

    /**
     * Like the entry builder, but msg holds the user's VIP level and no card or normal_Msg text is
     * set; userInfo.getVip() must be non-null.
     */
    public ChatLineModel setVVipModel(UserInfo userInfo) {
        ChatLineModel chatLineModel = new ChatLineModel();
        chatLineModel.userAction = 0X10C;
        chatLineModel.nickName = userInfo.getNickname();
        chatLineModel.userId = userInfo.getUid();
        chatLineModel.headPic = userInfo.getAvatar();
        chatLineModel.msg = userInfo.getVip().getLevel();
        chatLineModel.isMember = userInfo.isMember();
        chatLineModel.isMember = userInfo.isMember();
        chatLineModel.isFans = FanData.Companion.isFans();
        chatLineModel.fansLevel = FanData.Companion.getFansLevel();
        chatLineModel.fansName = FanData.Companion.getFansName();
        chatLineModel.is_good_number = userInfo.isIs_good_number();
        chatLineModel.memberImg = userInfo.getMemberImg();
        return chatLineModel;
    }


    /**
     * Sets the same fields as setVVipModel plus card image, card type and the effect choice read
     * from FanData, so it needs both getVip() and getStartCardInfo() to be non-null.
     */
    public ChatLineModel setNewFanVipModel(UserInfo userInfo) {
        ChatLineModel chatLineModel = new ChatLineModel();
        chatLineModel.userAction = 0X11A;
        chatLineModel.nickName = userInfo.getNickname();
        chatLineModel.userId = userInfo.getUid();
        chatLineModel.headPic = userInfo.getAvatar();
        chatLineModel.msg = userInfo.getVip().getLevel();
        chatLineModel.isMember = userInfo.isMember();
        chatLineModel.isMember = userInfo.isMember();
        chatLineModel.isFans = FanData.Companion.isFans();
        chatLineModel.fansLevel = FanData.Companion.getFansLevel();
        chatLineModel.fansName = FanData.Companion.getFansName();
        chatLineModel.is_good_number = userInfo.isIs_good_number();
        chatLineModel.memberImg = userInfo.getMemberImg();
        chatLineModel.cardImg = userInfo.getStartCardInfo().getCardImg();
        chatLineModel.cardType = userInfo.getStartCardInfo().getCardType();
        chatLineModel.effectChoose=FanData.Companion.getEffectChoose();
        return chatLineModel;
    }
}
