package com.im.libim.iminterface

import com.example.basebean.bean.im.msg.IMMessage

/**
 * 群消息监听，只收到注册时绑定的群 id 的消息
 */
interface IMGroupMsgListener {
    fun receiveGroupMsg(imMessage: IMMessage<*>, groupId: String)
}
