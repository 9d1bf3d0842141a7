/*
 * An abstract receiver for IM messages: subclasses implement one callback for each kind of message
 * (private, group, group system, new and custom). Its companion holds process-wide listener
 * registries that any code can reach through the add and remove pairs. Link-mic, C2C extra and C2C
 * private listeners are kept in plain lists. Group and group-system listeners are kept in a set
 * paired with a map from listener to its group ids, and the add and remove methods update both
 * together. Login callbacks live in their own set.
 */
package com.im.libim

import com.example.basebean.bean.im.BaseIMMElem
import com.example.basebean.bean.im.msg.IMMessage
import com.im.libim.iminterface.IMC2CPrivateMsgListener
import com.im.libim.iminterface.IMC2cExtraMsgLister
import com.im.libim.iminterface.IMGroupMsgListener
import com.im.libim.iminterface.IMGroupSystemMsgListener
import com.im.libim.iminterface.IMLinkMicInterface
import com.im.libim.iminterface.IMTIMCallBack

abstract class IMMiddleInterface {
    abstract fun receivePrivateMsg(imMessageBean: IMMessage<BaseIMMElem>)

    abstract fun receiveGroupMsg(imMessageBean: IMMessage<BaseIMMElem>)


    abstract fun receiveGroupSystemMsg(imMessageBean: IMMessage<BaseIMMElem>)

    abstract fun onNewMessages(imMessageBean: IMMessage<BaseIMMElem>)

    abstract fun receiveCustomMsg(imMessageBean: IMMessage<BaseIMMElem>)

    companion object {
        // A list allows the same listener to be added twice, and remove drops only the first
        // match, so each add needs its own remove.
        var imLinkMicListenerList: ArrayList<IMLinkMicInterface> = ArrayList()
        var imC2cExtraMsgListerList: ArrayList<IMC2cExtraMsgLister> = ArrayList()
        var imC2cPrivateMsgListenerList: ArrayList<IMC2CPrivateMsgListener> = ArrayList()

        // Maps each group listener to the group ids it was registered with, and stays in step with
        // groupMsgListenerHashSet.
        var groupIdBindListenerMap: HashMap<IMGroupMsgListener, List<String>> = HashMap()
        var groupMsgListenerHashSet: HashSet<IMGroupMsgListener> = HashSet()
        var groupSystemListenerListHashMap: HashMap<IMGroupSystemMsgListener, List<String>> = HashMap()
        var groupSystemListenerHashSet: HashSet<IMGroupSystemMsgListener> = HashSet()

        /**
         * 腾讯云登录回调
         */
        var mTCLoginCallbackList: HashSet<IMTIMCallBack> = HashSet()


        /**
         * 观察连麦信息
         */
        fun addLinkMicListener(imLinkMicInterface: IMLinkMicInterface) {
            imLinkMicListenerList.add(imLinkMicInterface)
        }
        fun removeLinkMicListener(imLinkMicInterface: IMLinkMicInterface) {
            imLinkMicListenerList.remove(imLinkMicInterface)
        }

        /**
         * 观察额外消息
         */
        fun addC2cExtraMsgListener(cIMC2cExtraMsgLister: IMC2cExtraMsgLister) {
            imC2cExtraMsgListerList.add(cIMC2cExtraMsgLister)
        }
        fun removeC2cExtraMsgListener(cIMC2cExtraMsgLister: IMC2cExtraMsgLister) {
            imC2cExtraMsgListerList.remove(cIMC2cExtraMsgLister)
        }
        /**
         * 观察好友消息
         */
        fun addC2cPrivateMsgListener(imC2CPrivateMsgListener: IMC2CPrivateMsgListener) {
            imC2cPrivateMsgListenerList.add(imC2CPrivateMsgListener)
        }
        fun removeC2cPrivateMsgListener(imC2CPrivateMsgListener: IMC2CPrivateMsgListener) {
            imC2cPrivateMsgListenerList.remove(imC2CPrivateMsgListener)
        }

        /**
         * 注册群监听
         */
        fun addGroupListener(groupMsgListener: IMGroupMsgListener, groupIdList: List<String>) {
            // HashSet.add returns false for a listener that is already registered, so its first id
            // list is kept. For example, adding L with ["a"] and then L with ["b"] leaves L bound
            // to ["a"]. To change the ids, remove the listener first.
            if (groupMsgListenerHashSet.add(groupMsgListener)) {
                groupIdBindListenerMap.put(groupMsgListener, groupIdList)
            }
        }
        // Passing null or a listener that was never added leaves both collections unchanged.
        fun removeGroupListener(groupMsgListener: IMGroupMsgListener?) {
            groupMsgListenerHashSet.remove(groupMsgListener)
            groupIdBindListenerMap.remove(groupMsgListener)
        }

        /**
         * 注册通知监听
         */
        fun addGroupSystemListener(groupSystemListener: IMGroupSystemMsgListener, groupIdList: List<String>) {
            // Follows the same rule as addGroupListener: a second registration of the same
            // listener keeps its original group id list.
            if (groupSystemListenerHashSet.add(groupSystemListener)) {
                groupSystemListenerListHashMap.put(groupSystemListener, groupIdList)
            }
        }
        fun removeGroupSystemListener(groupMsgListener: IMGroupSystemMsgListener?) {
            groupSystemListenerHashSet.remove(groupMsgListener)
            groupSystemListenerListHashMap.remove(groupMsgListener)
        }

        // With regist true the callback is added, and with false it is removed. Because the
        // collection is a HashSet, a callback added twice is stored once.
        fun registTCLoginCallback(tcLoginCallback: IMTIMCallBack, regist: Boolean) {
            if (regist) {
                mTCLoginCallbackList.add(tcLoginCallback)
            } else {
                mTCLoginCallbackList.remove(tcLoginCallback)
            }
        }
    }
}
