/*
 * Fans each incoming IM message out to the listeners held in the lists and maps inherited from
 * IMMiddleInterface, with one override per message kind. Private, custom and link-mic messages go
 * to every listener in their list, while group and group-system messages go only to listeners
 * whose bound group IDs include the message's group.
 */
package com.im.libim.iminterface

import com.example.basebean.bean.im.BaseIMMElem
import com.example.basebean.bean.im.messageelem.IMGroupSystemElem
import com.example.basebean.bean.im.msg.IMMessage
import com.im.libim.IMMiddleInterface

/**
 * 消息派发列表
 */
class IMMessageDispatch() : IMMiddleInterface() {


    override fun receivePrivateMsg(imMessageBean: IMMessage<BaseIMMElem>) {

        for (listener in imC2cPrivateMsgListenerList){
            listener.receivePrivateMsg(imMessageBean)
        }
    }

    override fun receiveGroupMsg(imMessageBean: IMMessage<BaseIMMElem>) {
        val conversationPeer = imMessageBean.baseIMMessageBean.conversationPeer

        // A listener bound to the same group ID more than once is called once per matching entry.
        groupIdBindListenerMap.forEach { (listener, l) ->
            l.forEach {
                if(conversationPeer==it){
                    listener?.receiveGroupMsg(imMessageBean,conversationPeer)
                }
            }
        }
    }

    override fun receiveGroupSystemMsg(imMessageBean: IMMessage<BaseIMMElem>) {
        // The cast throws ClassCastException if the element is not an IMGroupSystemElem.
        val currentGroupId = (imMessageBean.timElem as IMGroupSystemElem).groupId

        groupSystemListenerListHashMap.forEach { (t, u) ->

            u.forEach {
                if((it as String) == currentGroupId){
                    ((t as IMGroupSystemMsgListener).receiveGroupSystemMsg(imMessageBean,currentGroupId))
                }
            }
        }
    }

    override fun receiveCustomMsg(imMessageBean: IMMessage<BaseIMMElem>) {
        for (lister in imC2cExtraMsgListerList){
            lister.receiveCustomMsg(imMessageBean)
        }
    }

    override fun onNewMessages(imMessageBean: IMMessage<BaseIMMElem>) {
        for (imlmi in imLinkMicListenerList){
            imlmi.receiveLinkMsg(imMessageBean)
        }
    }

}
