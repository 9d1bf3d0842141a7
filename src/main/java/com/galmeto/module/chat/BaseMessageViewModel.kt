/*
 * ViewModel for one conversation, fixed by the conv_type and conv_peer extras. History is paged
 * backwards: each getMessageList call passes oldestMessage to the IM operator and moves that
 * cursor to the earliest message returned. Outgoing messages are built with V2TIMManager and
 * converted by MessageReceiver. In one-to-one chats they are sent only after a server check, and
 * results reach the page through the LiveData fields.
 */
package com.galmeto.module.chat

import android.app.Application
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.example.basebean.bean.UserInfoSubBean
import com.example.basebean.bean.im.BaseIMMElem
import com.example.basebean.bean.im.IMConversationType
import com.example.basebean.bean.im.msg.IMMessage
import com.example.libv2im.MessageReceiver
import com.galmeto.base.CommonViewModel
import com.galmeto.base.bean.LastMomentBean
import com.galmeto.base.helper.UserInfoManager
import com.galmeto.base.service.room.RoomReposity
import com.galmeto.base.service.sub_http.HttpReposity
import com.galmeto.base.service.user.UserReposity
import com.im.libim.IMManagerUser
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * 聊天页面的ViewModel：历史消息、发送、草稿、对方资料
 *
 * 打开页面时带入 conv_type（会话类型）和 conv_peer（对方ID）
 */
open class BaseMessageViewModel(application: Application, data: Bundle?) :
    CommonViewModel(application, data) {

    /**
     * A missing extra, or one that is not an IMConversationType, falls back to a one-to-one chat.
     */
    val conversationType: IMConversationType =
        (data?.getSerializable("conv_type") as? IMConversationType) ?: IMConversationType.C2C

    /**
     * Empty when absent; send later turns a non-numeric peer into user id 0 for the server check.
     */
    val peer: String = data?.getString("conv_peer") ?: ""

    /** 一页历史消息，按时间从早到晚 */
    val msgListLiveData: MutableLiveData<ArrayList<IMMessage<*>>> by lazy { MutableLiveData<ArrayList<IMMessage<*>>>() }

    /** 新的一条消息（发出的或收到的） */
    val newMsgLiveData: MutableLiveData<IMMessage<*>> by lazy { MutableLiveData<IMMessage<*>>() }

    val draftMessageLiveData: MutableLiveData<String> by lazy { MutableLiveData<String>() }

    val lastMomentLiveData: MutableLiveData<LastMomentBean> by lazy { MutableLiveData<LastMomentBean>() }

    /** 发送前的私信检查失败 */
    val errorChatLiveData: MutableLiveData<Throwable> by lazy { MutableLiveData<Throwable>() }

    /** 已加载的最早一条，翻页从它之前取 */
    private var oldestMessage: IMMessage<*>? = null

    open fun onAttach() {
    }

    open fun onDetach() {
    }

    /**
     * Call once when the page opens: oldestMessage is still null, so this loads the newest page.
     * An empty draft is not posted to observers.
     */
    open fun startFetch() {
        getMessageList()
        IMManagerUser.iMMessageOperator?.markMessageRead(conversationType, peer)
        IMManagerUser.iMMessageOperator?.readDraffContent(conversationType, peer) {
            if (!TextUtils.isEmpty(it)) {
                draftMessageLiveData.value = it
            }
        }
    }

    /**
     * 取更早的一页（每页20条）
     */
    @Suppress("UNCHECKED_CAST")
    fun getMessageList() {
        val operator = IMManagerUser.iMMessageOperator
        if (operator == null) {
            msgListLiveData.value = ArrayList()
            return
        }
        operator.getChatListMessage(conversationType, peer, oldestMessage as IMMessage<BaseIMMElem>?) { list ->
            val page = ArrayList<IMMessage<*>>()
            // SDK 返回从新到旧
            list?.asReversed()?.let { page.addAll(it) }
            // An empty page leaves the cursor alone, so the next call repeats the same request.
            // Example: the SDK returns m3, m2, m1; the page becomes m1, m2, m3 and m1 becomes the
            // cursor.
            if (page.isNotEmpty()) {
                oldestMessage = page[0]
            }
            msgListLiveData.value = page
        }
    }

    /**
     * 对方资料：数据表里的用户
     */
    fun requestUserInfo() {
        // Queries a data table through HttpReposity, keeping rows whose userId equals peer; the
        // filter is sent as a JSON array of condition triples.
        getRepo(HttpReposity::class.java).getData(
            "YOUR_APP_KEY",
            "new_51manhua_userinfo",
            "and",
            "1",
            "1",
            "0",
            JSON.toJSONString(listOf(listOf("userId", "=", peer)))
        ).subscribe({ s ->
            val check = checkXiaobaiList(s, UserInfoSubBean::class.java)
            // Only a result whose first value is 0 and that has at least one row updates the
            // inherited userInfoLiveData, using the first row; errors are only printed.
            if (check.first == 0 && check.second.isNotEmpty()) {
                userInfoLiveData.value = check.second[0]
            }
        }, { it.printStackTrace() })
    }

    /**
     * 对方最近三天的动态（是否主播）
     */
    fun getMomentThreeBefore() {
        // Switches to the main thread before setting the LiveData value; failures are only
        // printed.
        getRepo(UserReposity::class.java).getMomentThreeBefore(peer)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ lastMomentLiveData.value = it }, { it.printStackTrace() })
    }

    fun saveDraftMessage(text: String) {
        IMManagerUser.iMMessageOperator?.saveDraffContent(conversationType, peer, text)
    }

    /**
     * 收到对方的新消息：显示并标记已读
     */
    fun newMessageCome(imMessage: IMMessage<*>) {
        newMsgLiveData.value = imMessage
        // Marks the whole conversation read, not just this message, since the operator takes only
        // the type and peer.
        IMManagerUser.iMMessageOperator?.markMessageRead(conversationType, peer)
    }

    fun sendTextMessage(text: String, context: Context) {
        send(V2TIMManager.getMessageManager().createTextMessage(text))
    }

    fun sendPicMessage(path: String?, context: Context) {
        if (TextUtils.isEmpty(path)) {
            return
        }
        send(V2TIMManager.getMessageManager().createImageMessage(path))
    }

    fun sendVoiceMessage(path: String, duration: Int, context: Context) {
        send(V2TIMManager.getMessageManager().createSoundMessage(path, duration))
    }

    /**
     * 重发失败的消息
     */
    fun reSendMessage(imMessage: IMMessage<*>) {
        // Goes straight to the operator without the private-chat check and posts nothing when
        // done.
        IMManagerUser.iMMessageOperator?.sendMessage(imMessage, conversationType, peer) {}
    }

    /**
     * 私聊先问服务端能否给对方发消息（非贵族每天能私聊的人数有限），能发才交给IM
     */
    private fun send(timMessage: V2TIMMessage) {
        val imMessage = MessageReceiver.parseTimMessage(timMessage) ?: return
        if (conversationType != IMConversationType.C2C) {
            realSend(imMessage)
            return
        }
        // One-to-one only: on success realSend runs on the main thread; on failure the error goes
        // to errorChatLiveData and the message is not sent.
        getRepo(RoomReposity::class.java)
            .isPrivateMsgAndLinkMac(UserInfoManager.getUserId(), peer.toLongOrNull() ?: 0, POSI_PRIVATE_MSG)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ realSend(imMessage) }, { errorChatLiveData.value = it })
    }

    private fun realSend(imMessage: IMMessage<*>) {
        val operator = IMManagerUser.iMMessageOperator ?: return
        // The message is posted to newMsgLiveData only from the operator's callback, so nothing
        // appears before that callback fires.
        operator.sendMessage(imMessage, conversationType, peer) {
            newMsgLiveData.value = imMessage
        }
    }

    companion object {
        /** isPrivateMsgAndLinkMac 的 posi：1 私信，2 连麦 */
        const val POSI_PRIVATE_MSG = 1
    }
}
