package com.im.libim.iminterface

import com.example.basebean.bean.im.BaseIMMElem
import com.example.basebean.bean.im.msg.IMMessage

/**
 * 连麦消息监听，IMMiddleInterface.addLinkMicListener 注册
 */
interface IMLinkMicInterface {
    fun receiveLinkMsg(imMessage: IMMessage<BaseIMMElem>)
}
