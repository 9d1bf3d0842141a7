package com.example.libv2im;

import com.example.basebean.bean.im.msg.IMMessage;
import com.tencent.imsdk.v2.V2TIMMessage;

/**
 * 把腾讯 IM 消息解析成 IMMessage；不处理的消息返回 null，交给下一个解析器
 */
public interface IMMessageParser {

    IMMessage parse(V2TIMMessage timMessage);
}
