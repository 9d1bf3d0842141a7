package com.im.libim.iminterface

import com.example.basebean.bean.im.BaseIMMElem
import com.example.basebean.bean.im.msg.IMMessage

/**
 * 单聊自定义（额外）消息监听，IMMiddleInterface.addC2cExtraMsgListener 注册
 */
interface IMC2cExtraMsgLister {
    fun receiveCustomMsg(imMessage: IMMessage<BaseIMMElem>)
}
