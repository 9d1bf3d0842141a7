package com.im.libim.iminterface

import com.example.basebean.bean.im.msg.IMMessage

/**
 * 群系统通知监听，只收到注册时绑定的群 id 的通知
 */
interface IMGroupSystemMsgListener {
    fun receiveGroupSystemMsg(imMessage: IMMessage<*>, groupId: String)
}
