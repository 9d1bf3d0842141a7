/*
 * Maps message objects to the holder classes that draw them. A static block fills one shared map
 * when the class loads, and register can add or replace pairs later. Lookup checks the message
 * type for text, image and sound first, then the map by exact runtime class, falling back to
 * MsgViewHolderUnknown.
 */
package com.galmeto.module.chat.vh;

import com.example.basebean.bean.im.ImMessageType;
import com.example.basebean.bean.im.msg.IMMessage;
import com.example.basebean.bean.im.msg.PicMessage;
import com.example.basebean.bean.im.msg.TextMessage;
import com.example.basebean.bean.im.msg.VoiceMessage;
import com.example.basebean.msg.custom.BannedMessage;
import com.example.basebean.msg.custom.FanBannedWorld;
import com.example.basebean.msg.custom.FanNotBannedWorld;
import com.example.basebean.msg.custom.GiftMessage;
import com.example.basebean.msg.custom.GuildInviteAcceptMessage;
import com.example.basebean.msg.custom.GuildInviteMessage;
import com.example.basebean.msg.custom.GuildInviteRefuseMessage;
import com.example.basebean.msg.custom.GuildJoinMessage;
import com.example.basebean.msg.custom.GuildLeaveMessage;
import com.example.basebean.msg.custom.LiveOpenBroadcastMessage;
import com.example.basebean.msg.custom.MomentMessage;
import com.example.basebean.msg.custom.PipeiSuccMessage;
import com.example.basebean.msg.system.OpenRedEnvelopesMessage;
import com.example.basebean.msg.system.UnBannedMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 消息Item的工厂类
 */

public class MsgViewHolderFactory {
    /**
     * Keyed by exact message class; many guild, ban and system notices share MsgViewHolderTip.
     */
    private static HashMap<Class<? extends IMMessage>, Class<? extends MsgViewHolderBase>> viewHolders = new HashMap<>();

    static {
        // 预定义的消息类型
        register(TextMessage.class, MsgViewHolderText.class);
        register(PicMessage.class, MsgViewHolderPic.class);
        register(VoiceMessage.class, MsgViewHolderVoice.class);
        register(GuildInviteMessage.class, MsgViewHolderGuildInvite.class);
        register(GuildInviteAcceptMessage.class, MsgViewHolderTip.class);
        register(GuildInviteRefuseMessage.class, MsgViewHolderTip.class);
        register(GuildJoinMessage.class, MsgViewHolderTip.class);
        register(GuildLeaveMessage.class, MsgViewHolderTip.class);
        register(OpenRedEnvelopesMessage.class, MsgViewHolderTip.class);
        register(BannedMessage.class, MsgViewHolderTip.class);
        register(UnBannedMessage.class, MsgViewHolderTip.class);
        register(FanBannedWorld.class, MsgViewHolderTip.class);
        register(FanNotBannedWorld.class, MsgViewHolderTip.class);
        register(PipeiSuccMessage.class, MsgViewHolderTip.class);

        register(LiveOpenBroadcastMessage.class, MsgViewHolderOpenLive.class);

        register(GiftMessage.class, MsgViewHolderGift.class);
        register(MomentMessage.class, MsgViewHolderMoment.class);
    }

    /**
     * 注册消息item
     */
    public static void register(Class<? extends IMMessage> elem, Class<? extends MsgViewHolderBase> viewHolder) {
        // HashMap.put replaces an earlier holder for the same message class, so the last
        // registration wins.
        viewHolders.put(elem, viewHolder);
    }

    /**
     * 根据消息类型获取其显示ITEM
     */
    public static Class<? extends MsgViewHolderBase> getViewHolderByType(IMMessage message) {
        // The type check comes before the map, so a text-typed message draws as text whatever its
        // class maps to.
        if (message.getMsgType() == ImMessageType.Text) {
            return MsgViewHolderText.class;
        } else if (message.getMsgType() == ImMessageType.Image) {
            return MsgViewHolderPic.class;
        } else if (message.getMsgType() == ImMessageType.Sound) {
            return MsgViewHolderVoice.class;
        } else {
            // getClass is matched exactly, so a subclass of a registered message class is not
            // found and falls back to Unknown.
            Class<? extends MsgViewHolderBase> clazz = viewHolders.get(message.getClass());
            if (clazz == null) {
                clazz = MsgViewHolderUnknown.class;
            }
            return clazz;
        }
    }

    /**
     * 获取所有消息ViewHolder
     */
    public static List<Class<? extends MsgViewHolderBase>> getAllViewHolders() {
        // The list can repeat classes: MsgViewHolderTip once per message class mapped to it, and
        // MsgViewHolderText both from the map and from the explicit add; MsgViewHolderUnknown is
        // added because it is not in the map.
        List<Class<? extends MsgViewHolderBase>> allClasses = new ArrayList<>();
        allClasses.addAll(viewHolders.values());
        allClasses.add(MsgViewHolderText.class);
        allClasses.add(MsgViewHolderUnknown.class);
        return allClasses;
    }
}
