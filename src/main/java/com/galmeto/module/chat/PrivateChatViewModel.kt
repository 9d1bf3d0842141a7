/*
 * Holds state for a private conversation and passes each incoming C2C message whose sender is the
 * peer or the sub user to newMessageCome. The listener is added in onAttach and removed in
 * onDetach, so messages are handled only between those two calls. startFetch runs the base fetch
 * first and then requests user info.
 */
package com.galmeto.module.chat

import android.app.Application
import android.os.Bundle
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.example.basebean.bean.im.msg.IMMessage
import com.im.libim.IMMiddleInterface
import com.im.libim.iminterface.IMC2CPrivateMsgListener
import com.galmeto.base.helper.UserInfoManager

    /**
     *私聊ViewModel
     */
class PrivateChatViewModel(application: Application, data: Bundle?) : BaseMessageViewModel(application,data) {

    val followStatuLiveData: MutableLiveData<Boolean> by lazy { MutableLiveData<Boolean>() }

    /**
     * 获取到消息
     */
    private val imC2CPrivateMsgListener = object : IMC2CPrivateMsgListener{
        override fun receivePrivateMsg(imMessage: IMMessage<*>) {
            // Messages from any other sender are ignored.
            if(isPeer(imMessage.sender)){
                newMessageCome(imMessage)
            }
        }

    }

    fun requestOrganizeUserType(){
    }

    override fun startFetch(){
        super.startFetch()
        requestUserInfo()
        requestOrganizeUserType()
    }

    override fun onAttach() {
        super.onAttach()
        IMMiddleInterface.addC2cPrivateMsgListener(imC2CPrivateMsgListener)
    }

    override fun onDetach() {
        super.onDetach()
        IMMiddleInterface.removeC2cPrivateMsgListener(imC2CPrivateMsgListener)
    }

    /**
     * 是否是发送者
     */
    private fun isPeer(peerId: String): Boolean {
        // If there is no sub user the second check compares against null, which fails for any
        // non-null sender.
        return TextUtils.equals(peerId, peer) ||
                TextUtils.equals(peerId, UserInfoManager.getSubUserInfo()?.userId)
    }
}
