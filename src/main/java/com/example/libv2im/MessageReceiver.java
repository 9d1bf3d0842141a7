/*
 * Turns incoming Tencent IM messages into the app's IMMessage types through a static set of
 * pluggable parsers, and separately maps group system element strings to system message classes by
 * their userAction. init, or a call to registMessageParser, must run before
 * parseTimMessage(V2TIMMessage), because the parser set stays null until the first registration.
 * Registered parsers are tried in turn and the first non-null result is returned; the built-in
 * parser covers plain element types and CustomMessageParser covers custom ones.
 */
package com.example.libv2im;

import com.example.basebean.bean.im.IMGroupSystemElemType;
import com.example.basebean.bean.im.msg.DefaultGroupSystemMessage;
import com.example.basebean.bean.im.msg.FaceMessage;
import com.example.basebean.bean.im.msg.FileMessage;
import com.example.basebean.bean.im.msg.IMMessage;
import com.example.basebean.bean.im.msg.PicMessage;
import com.example.basebean.bean.im.msg.TextMessage;
import com.example.basebean.bean.im.msg.VoiceMessage;
import com.example.basebean.msg.system.OpenRedEnvelopesMessage;
import com.example.basebean.msg.system.SessionSystemMsg;
import com.example.basebean.msg.system.UnBannedMessage;
import com.example.libv2im.parse.CustomMessageParser;
import com.tencent.imsdk.v2.V2TIMMessage;

import java.util.HashSet;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageReceiver{

    /**
     * Eagerly created singleton returned by getInstance; all parser state is static, so it is
     * shared regardless of instance.
     */
    private static MessageReceiver messageReceiver = new MessageReceiver();
    private static Set<IMMessageParser> msgParserSet = null;


    private MessageReceiver() {

    }

    /**
     * Built-in parser for non-custom elements: it returns null for status 4 or 0 and for custom or
     * unlisted element types, which lets CustomMessageParser or another registered parser take
     * over.
     */
    private static IMMessageParser internalMessageParser = new IMMessageParser() {

        @Override
        public IMMessage parse(V2TIMMessage timMessage) {
            // 状态 4 和 0 的消息不解析
            if (timMessage.getStatus() == 4 ||
                    timMessage.getStatus() == 0) {
                return null;
            }
            int msgType = timMessage.getElemType();

            IMMessage myMessage = null;

            switch (msgType) {
                case V2TIMMessage.V2TIM_ELEM_TYPE_SOUND: //获取到声音消息
                    myMessage = new VoiceMessage(V2beanext.INSTANCE.setData(timMessage, false, "" , "", IMGroupSystemElemType.INVALID)).parseFrom();
                    break;
                case V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE: //获取到图片消息类目
                    myMessage = new PicMessage(V2beanext.INSTANCE.setData(timMessage, false, "" , "", IMGroupSystemElemType.INVALID)).parseFrom();
                    break;
                case V2TIMMessage.V2TIM_ELEM_TYPE_FILE: //获取到文件消息类目
                    myMessage = new FileMessage(V2beanext.INSTANCE.setData(timMessage, false, "" , "", IMGroupSystemElemType.INVALID)).parseFrom();
                    break;
                case V2TIMMessage.V2TIM_ELEM_TYPE_FACE: //获取到表情消息类目
                    myMessage = new FaceMessage(V2beanext.INSTANCE.setData(timMessage, false, "" , "", IMGroupSystemElemType.INVALID)).parseFrom();
                    break;
                case V2TIMMessage.V2TIM_ELEM_TYPE_TEXT: //获取到文本消息
                    myMessage = new TextMessage(V2beanext.INSTANCE.setData(timMessage, false, "" , "", IMGroupSystemElemType.INVALID)).parseFrom();
                    break;
                case V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM://获取自定义消息
                    break;
            }
            return myMessage;
        }
    };

    public static MessageReceiver getInstance() {
        return messageReceiver;
    }


    /**
     * Registers a fresh CustomMessageParser on each call, so repeated calls add another one to the
     * set, while the shared built-in parser is added only once.
     */
    void init() {
        registMessageParser(internalMessageParser);
        registMessageParser(new CustomMessageParser());
    }

    public static void registMessageParser(IMMessageParser msgParser) {
        if (msgParserSet == null) {
            msgParserSet = new HashSet<>();
        }
        msgParserSet.add(msgParser);
    }


    /**
     * 解析IM消息
     */
    public static IMMessage parseTimMessage(V2TIMMessage timMessage) {
        IMMessage imMessage = null;
        Object obj = null;
        // HashSet iteration order is unspecified, so when two parsers would both accept a message,
        // which one wins is not fixed; null comes back if none accepts it.
        for (IMMessageParser msgParser : msgParserSet) {
            obj = msgParser.parse(timMessage);
            if (obj != null) {
                imMessage = (IMMessage) obj;
                break;
            }
        }
        return imMessage;
    }

    /**
     *  解析系统消息
     */
    public static IMMessage parseTimMessage(String groupID, String groupSystemElem) {
        IMMessage imMessage = null;
        try {
            JSONObject valueJson = new JSONObject(groupSystemElem);

            // A missing userAction yields 0 and falls to the default branch, producing a
            // DefaultGroupSystemMessage.
            Integer userAction = Integer.valueOf(valueJson.optInt("userAction"));

            switch (userAction) {
                case 3000: //系统消息  拆红包通知
                    // System messages carry no real IM message, so an empty V2TIMMessage is paired
                    // with the group id and the raw element text.
                    imMessage = new OpenRedEnvelopesMessage(V2beanext.INSTANCE.setData(new V2TIMMessage(), true, groupID , groupSystemElem, IMGroupSystemElemType.TIM_GROUP_SYSTEM_CUSTOM_INFO)).parseFrom();
                    break;
                case 4000: //解禁
                    imMessage = new UnBannedMessage(V2beanext.INSTANCE.setData(new V2TIMMessage(), true, groupID , groupSystemElem, IMGroupSystemElemType.TIM_GROUP_SYSTEM_CUSTOM_INFO)).parseFrom();
                    break;
                default:
                    imMessage = new DefaultGroupSystemMessage(V2beanext.INSTANCE.setData(new V2TIMMessage(), true, groupID , groupSystemElem, IMGroupSystemElemType.TIM_GROUP_SYSTEM_CUSTOM_INFO)).parseFrom();
                    break;
            }
        } catch (JSONException e) {//兼容置顶群
            // Non-JSON text becomes a SessionSystemMsg unless it contains "openlogin|", in which
            // case null is returned.
            if(!groupSystemElem.contains("openlogin|")){
                imMessage = new SessionSystemMsg(V2beanext.INSTANCE.setData(new V2TIMMessage(), true, groupID , groupSystemElem, IMGroupSystemElemType.TIM_GROUP_SYSTEM_CUSTOM_INFO)).parseFrom();
            }
        }
        return imMessage;
    }
}
