package com.im.libim.iminterface

import com.example.basebean.bean.im.msg.IMMessage

/**
 * 好友（单聊）消息监听，IMMiddleInterface.addC2cPrivateMsgListener 注册
 */
interface IMC2CPrivateMsgListener {
    fun receivePrivateMsg(imMessage: IMMessage<*>)
}
