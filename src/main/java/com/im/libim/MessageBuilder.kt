package com.im.libim

import com.example.basebean.bean.im.IMConversationType
import com.example.basebean.bean.im.msg.ElemOption

/**
 * 按元素拼一条（或几条）消息发给 receiverId，由当前的 IMMessageOperator 发出
 */
class MessageBuilder(
    private val conversationType: IMConversationType,
    private val receiverId: String
) {
    private val elemList = ArrayList<ElemOption>()

    fun addElemOption(elemOption: ElemOption): MessageBuilder {
        elemList.add(elemOption)
        return this
    }

    /**
     * 没有初始化 IM 时不发送，回调失败
     */
    fun send(callback: (Boolean, Int, String) -> Unit) {
        val operator = IMManagerUser.iMMessageOperator
        if (operator == null) {
            callback(false, -1, "im not init")
            return
        }
        operator.sendElemMessage(conversationType, receiverId, elemList, callback)
    }
}
