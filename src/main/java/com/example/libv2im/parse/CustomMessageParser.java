/*
 * Parses custom-element Tencent IM messages: the custom payload bytes are decoded into a JSON
 * object and its integer userAction selects which message class wraps the original message. Each
 * branch builds its wrapper from the same V2beanext.setData call (not a system message, empty
 * group id and text, INVALID system type) and returns its parseFrom result. A message that is
 * null, has element type 0 or is not a custom element returns null, so that other parsers
 * registered with MessageReceiver can handle it. A payload that is not valid JSON is logged and
 * also yields null.
 */
package com.example.libv2im.parse;

import com.example.basebean.bean.im.IMGroupSystemElemType;
import com.example.basebean.bean.im.msg.DefaultCustomMessage;
import com.example.basebean.bean.im.msg.IMMessage;
import com.example.basebean.msg.custom.BannedMessage;
import com.example.basebean.msg.custom.BannerRedMsg;
import com.example.basebean.msg.custom.FanBannedWorld;
import com.example.basebean.msg.custom.FanNotBannedWorld;
import com.example.basebean.msg.custom.FollowMomentMsg;
import com.example.basebean.msg.custom.GiftMessage;
import com.example.basebean.msg.custom.GuildApplyMessage;
import com.example.basebean.msg.custom.GuildInviteAcceptMessage;
import com.example.basebean.msg.custom.GuildInviteMessage;
import com.example.basebean.msg.custom.GuildInviteRefuseMessage;
import com.example.basebean.msg.custom.GuildJoinMessage;
import com.example.basebean.msg.custom.GuildLeaveMessage;
import com.example.basebean.msg.custom.InteractionMomentMsg;
import com.example.basebean.msg.custom.LiveOpenBroadcastMessage;
import com.example.basebean.msg.custom.MomentMessage;
import com.example.basebean.msg.custom.PipeiSuccMessage;
import com.example.basebean.msg.custom.RedEnvelopesMessage;
import com.example.libv2im.IMMessageParser;
import com.example.libv2im.V2beanext;
import com.tencent.imsdk.v2.V2TIMMessage;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 解析自定义消息，按 Json 中的 userAction 分发到对应的消息类型
 */
public class CustomMessageParser implements IMMessageParser {


@Override
        public IMMessage parse(V2TIMMessage timMessage) {
        // Three nested guards: null input, element type 0 and any non-custom type all fall through
        // to the final null.
        if (timMessage != null) {
                int type = timMessage.getElemType();
                if (type != 0) {
                        if (type == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {

                                // The payload bytes are decoded with the platform default charset
                                // by new String(byte[]); text that is not a JSON object makes the
                                // JSONObject constructor throw, landing in the catch below.
                                try {
                                        // 自定义消息   转换为 Json数据
                                        String strMsg =  new String(timMessage.getCustomElem().getData());
                                        JSONObject customMsg = new JSONObject(strMsg);

                                        // optInt returns 0 when userAction is absent or not
                                        // numeric, which matches no case and leads to
                                        // DefaultCustomMessage.
                                        int action = customMsg.optInt("userAction");

                                        // Each case returns directly, so no break is needed; the
                                        // codes are not contiguous (65 and 66 sit between the
                                        // family events 58 to 64 and the moment events 67, 70 and
                                        // 71), so a new code needs its own explicit case or it
                                        // falls to the default.
                                        switch (action) {
                                                case 60002: //加粉立刻被禁言
                                                        return  new FanBannedWorld(V2beanext.INSTANCE.setData(timMessage, false, "" ,"", IMGroupSystemElemType.INVALID)).parseFrom();
                                                case 60003://加粉立刻解禁
                                                        return  new FanNotBannedWorld(V2beanext.INSTANCE.setData(timMessage, false, "" ,"", IMGroupSystemElemType.INVALID)).parseFrom();
                                                case 60006: // 红包横幅
                                                        return  new BannerRedMsg(V2beanext.INSTANCE.setData(timMessage, false, "" ,"", IMGroupSystemElemType.INVALID)).parseFrom();

                                                // 65 is the one-to-one red envelope; the group
                                                // envelope-opened notice is handled elsewhere, as
                                                // userAction 3000 on MessageReceiver's
                                                // system-message path, not here.
                                                case 65: // 点对点红包
                                                        return  new RedEnvelopesMessage(V2beanext.INSTANCE.setData(timMessage, false, "" ,"", IMGroupSystemElemType.INVALID)).parseFrom();
                                                case 58: //邀请家族 操作
                                                        return  new GuildInviteMessage(V2beanext.INSTANCE.setData(timMessage, false, "" ,"", IMGroupSystemElemType.INVALID)).parseFrom();
                                                case 59: //同意 家族邀约
                                                        return new GuildInviteAcceptMessage(V2beanext.INSTANCE.setData(timMessage, false, "" ,"", IMGroupSystemElemType.INVALID)).parseFrom();
                                                case 60: //拒绝 家族邀约
                                                        return new GuildInviteRefuseMessage(V2beanext.INSTANCE.setData(timMessage, false, "" ,"", IMGroupSystemElemType.INVALID)).parseFrom();
                                                case 61: //开启直播 邀约
                                                        return new LiveOpenBroadcastMessage(V2beanext.INSTANCE.setData(timMessage, false, "" ,"", IMGroupSystemElemType.INVALID)).parseFrom();
                                                case 62: //加入家族
                                                        return new GuildJoinMessage(V2beanext.INSTANCE.setData(timMessage, false, "" ,"", IMGroupSystemElemType.INVALID)).parseFrom();
                                                case 63://申请 家族
                                                        return new GuildApplyMessage(V2beanext.INSTANCE.setData(timMessage, false, "" ,"", IMGroupSystemElemType.INVALID)).parseFrom();
                                                case 64: //离开 家族
                                                        return new GuildLeaveMessage(V2beanext.INSTANCE.setData(timMessage, false, "" ,"", IMGroupSystemElemType.INVALID)).parseFrom();


                                                // Codes 71, 67 and 70 appear out of numeric order;
                                                // switch matching does not depend on case order, so
                                                // they can be reordered freely.
                                                case 71:  //有人给我的  动态  点赞 和 评论
                                                        return new InteractionMomentMsg(V2beanext.INSTANCE.setData(timMessage, false,  "" , "", IMGroupSystemElemType.INVALID)).parseFrom();

                                                case 67:    //我关注的 动态列表
                                                        return new MomentMessage(V2beanext.INSTANCE.setData(timMessage, false,  "" , "", IMGroupSystemElemType.INVALID)).parseFrom();

                                                case 70:   //关注的 用户 发表了  动态
                                                        return new FollowMomentMsg(V2beanext.INSTANCE.setData(timMessage, false,  "" , "", IMGroupSystemElemType.INVALID)).parseFrom();

                                                case 66:   //礼物消息
                                                        return new GiftMessage(V2beanext.INSTANCE.setData(timMessage, false,  "" , "", IMGroupSystemElemType.INVALID)).parseFrom();
                                                case 1001://匹配成功
                                                        return  new PipeiSuccMessage(V2beanext.INSTANCE.setData(timMessage, false,  "" , "", IMGroupSystemElemType.INVALID)).parseFrom();
                                                case 4001://封禁通知
                                                        // 4001 is the custom-message ban notice; the
                                                        // matching unban, UnBannedMessage, comes through the
                                                        // group system path as 4000 instead.
                                                        return  new BannedMessage(V2beanext.INSTANCE.setData(timMessage, false,  "" , "", IMGroupSystemElemType.INVALID)).parseFrom();
                                                // Unrecognised codes, including 0 from a missing
                                                // userAction, are still wrapped, as
                                                // DefaultCustomMessage, instead of falling through
                                                // to the final null.
                                                default:  //未识别消息
                                                        return  new DefaultCustomMessage(V2beanext.INSTANCE.setData(timMessage, false,  "" , "", IMGroupSystemElemType.INVALID)).parseFrom();
                                        }
                                } catch (JSONException e) {
                                        // Only JSONException is caught; after logging the stack
                                        // trace, control reaches the final null.
                                        e.printStackTrace();
                                }
                        }
                }
        }
        // Null tells MessageReceiver.parseTimMessage to try the next registered parser.
        return null;
}
}
