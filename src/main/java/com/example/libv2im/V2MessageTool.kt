/*
 * Adapts the V2TIM instant-messaging SDK to the app's IMMessageOperator contract, so the rest of
 * the app never touches V2TIM types directly. Incoming SDK events are parsed by MessageReceiver
 * and forwarded through a single IMMessageDispatch instance. This includes new messages, REST
 * custom group data and group dismissals. Outgoing calls unwrap the app's IMMessage into its
 * V2ImBean's V2TIMMessage and turn each SDK callback into plain Kotlin lambdas, usually a Boolean
 * result. Link-mic signalling is carried as JSON inside C2C messages: sendLinkMicRequest writes
 * the userAction/userId/param keys that linkMic reads back. initIm must run before most other
 * calls, because it stores the context and registers the listeners. Conversation paging keeps its
 * cursor in currentPage, which is shared by every conversation-list call.
 */
package com.example.libv2im

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.text.TextUtils

import com.example.basebean.bean.UserInfoSubBean
import com.example.basebean.bean.im.BaseIMMElem
import com.example.basebean.bean.im.BaseIMMiddleBean
import com.example.basebean.bean.im.IMConversationItem
import com.example.basebean.bean.im.IMConversationType
import com.example.basebean.bean.im.IMGroupSystemElemType
import com.example.basebean.bean.im.IMMessageStatus
import com.example.basebean.bean.im.ImMessageType
import com.example.basebean.bean.im.msg.BaseCustomMessage
import com.example.basebean.bean.im.msg.DefaultGroupSystemMessage
import com.example.basebean.bean.im.msg.ElemOption
import com.example.basebean.bean.im.msg.IMMessage
import com.example.basebean.bean.im.msg.TextMessage
import com.im.libim.IMManagerUser
import com.im.libim.IMMiddleInterface
import com.im.libim.MessageBuilder
import com.im.libim.iminterface.IMLinkMicStateListener
import com.im.libim.iminterface.IMMessageDispatch
import com.im.libim.iminterface.IMMessageOperator
import com.quararen.json.JsonUtil
import com.quararen.logger.LogUtil
import com.quararen.toast.ToastUtil
import com.quararen.ut.AppCache
import com.quararen.ut.helper.ActivityManager
import com.tencent.imsdk.manager.BaseManager
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMConversation
import com.tencent.imsdk.v2.V2TIMConversationListener
import com.tencent.imsdk.v2.V2TIMConversationResult
import com.tencent.imsdk.v2.V2TIMFriendInfo
import com.tencent.imsdk.v2.V2TIMGroupInfoResult
import com.tencent.imsdk.v2.V2TIMGroupListener
import com.tencent.imsdk.v2.V2TIMGroupMemberInfo
import com.tencent.imsdk.v2.V2TIMImageElem
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMSDKConfig
import com.tencent.imsdk.v2.V2TIMSDKListener
import com.tencent.imsdk.v2.V2TIMSendCallback
import com.tencent.imsdk.v2.V2TIMValueCallback

import java.util.Collections
import java.util.ConcurrentModificationException

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import org.json.JSONObject
import org.json.JSONTokener

/**
 * @description IMMessageOperator 基于腾讯 V2TIM 的实现
 *
 */
class V2MessageTool : IMMessageOperator {


    /**
     * Single dispatcher that every received message, group message and group system event is
     * funnelled into.
     */
    private val middleInterface: IMMiddleInterface = IMMessageDispatch()
    /**
     * Set only by initIm; openLoginDialog dereferences it with !!, so initIm must have run before
     * a kick-out or a 6208 login error is handled.
     */
    private var mContext: Context? = null

    /**
     * Registered once in initIm; it drops messages that MessageReceiver cannot parse, and routes
     * the rest by conversation type.
     */
    private val v2TIMAdvancedMsgListener = object : V2TIMAdvancedMsgListener() {
        override fun onRecvNewMessage(msg: V2TIMMessage?) {
            msg?.apply {
                MessageReceiver.parseTimMessage(this)?.let {
                    // C2C messages of type Text, Sound and Image go to receivePrivateMsg and
                    // Custom goes to receiveCustomMsg; any other C2C type is dropped. Group
                    // messages of every type go to receiveGroupMsg.
                    when (it.convType) {
                        IMConversationType.C2C -> {
                            if (it.msgType == ImMessageType.Text) {
                                middleInterface.receivePrivateMsg(it)
                            } else if (it.msgType == ImMessageType.Sound) {
                                middleInterface.receivePrivateMsg(it)
                            } else if (it.msgType == ImMessageType.Image) {
                                middleInterface.receivePrivateMsg(it)
                            } else if (it.msgType == ImMessageType.Custom) {
                                // The cast throws ClassCastException if a message reporting type
                                // Custom is not a BaseCustomMessage; that exception propagates out
                                // of the SDK callback.
                                val audioMessage = it as BaseCustomMessage
                                middleInterface.receiveCustomMsg(it)
                            }
                        }
                        IMConversationType.Group -> {
                            middleInterface.receiveGroupMsg(it)
                        }
                        else -> {}
                    }
                }

            }

        }
    }

    //初始化连接
    override fun initIm(context: Context) {
        // Stored before the early return as well, so a repeated call replaces the context that
        // openLoginDialog uses.
        this.mContext = context
        // When the SDK is already initialised, this branch only logs in again (if a uid exists)
        // and returns. The listeners below are therefore registered only on the call that actually
        // initialises the SDK, so they are not duplicated.
        if (BaseManager.getInstance().isInited) {
            //已经初始化好
            if (!TextUtils.isEmpty(IMManagerUser.userinfoProvider.uid)) {
                imLogin(IMManagerUser.userinfoProvider.uid, IMManagerUser.userinfoProvider.sign)
            }
            return
        }

        // 1.1 设置 config 对象
        val config = V2TIMSDKConfig()
        // SDK logging is switched off entirely; raise this level when diagnosing connection
        // problems.
        config.logLevel = V2TIMSDKConfig.V2TIM_LOG_NONE

        // 1.2 设置 SDK Listener 监听
        V2TIMManager.getInstance().initSDK(
            context, IMManagerUser.sdkConfig.appId, config, object : V2TIMSDKListener() {

                //被异地踢下线后回调
                override fun onKickedOffline() {
                    super.onKickedOffline()
                    // A kick-out either kills the process or opens the exit deep link, depending
                    // on openLoginDialog's foreground check.
                    openLoginDialog()
                }

                // On an expired signature this logs in again with the sign currently held by the
                // user-info provider; if that sign has also expired, the same failure repeats.
                override fun onUserSigExpired() {
                    super.onUserSigExpired()
                    if (!TextUtils.isEmpty(IMManagerUser.userinfoProvider.uid)) {
                        imLogin(
                            IMManagerUser.userinfoProvider.uid,
                            IMManagerUser.userinfoProvider.sign
                        )
                    }

                }


                // Each successful (re)connection triggers a fresh imLogin when a uid is present.
                // Login listeners can therefore see success more than once per session.
                override fun onConnectSuccess() {
                    super.onConnectSuccess()
                    if (!TextUtils.isEmpty(IMManagerUser.userinfoProvider.uid)) {
                        imLogin(
                            IMManagerUser.userinfoProvider.uid,
                            IMManagerUser.userinfoProvider.sign
                        )
                    }

                }


            }

        )

        //这里设置消息的接收监听
        V2TIMManager.getMessageManager().addAdvancedMsgListener(v2TIMAdvancedMsgListener)

        //tim有单独的群消息监听，这里把群通知消息合并到消息处理里
        V2TIMManager.getInstance().addGroupListener(object : V2TIMGroupListener() {


            // REST custom data pushed to a group is treated as a group system notification and
            // joins the same receiveGroupSystemMsg path as dismissals.
            override fun onReceiveRESTCustomData(groupID: String?, customData: ByteArray?) {
                super.onReceiveRESTCustomData(groupID, customData)

                // Bytes are decoded with Kotlin's default UTF-8; null or empty payloads end the
                // handler without dispatching anything.
                val customList = customData?.let { String(it) }
                if (TextUtils.isEmpty(customList)) {

                    return
                }
                // A payload that MessageReceiver cannot turn into a message yields null and is
                // silently dropped.
                MessageReceiver.parseTimMessage(groupID, customList)?.let {
                    middleInterface.receiveGroupSystemMsg(it)
                }

            }

            // Dismissals have no V2TIM message of their own, so a blank V2TIMMessage is filled by
            // V2beanext.setData with the delete-group system type and parsed into a
            // DefaultGroupSystemMessage.
            override fun onGroupDismissed(groupID: String?, opUser: V2TIMGroupMemberInfo?) {
                super.onGroupDismissed(groupID, opUser)
                val customMsg = V2beanext.setData(
                    V2TIMMessage(),
                    true,
                    groupID?:"",
                    "",
                    IMGroupSystemElemType.TIM_GROUP_SYSTEM_DELETE_GROUP_TYPE
                )

                (DefaultGroupSystemMessage(customMsg)).parseFrom()?.let {
                    middleInterface.receiveGroupSystemMsg(it)
                }
            }
        })

        //添加会话监听器
        V2TIMManager.getConversationManager()
            .addConversationListener(object : V2TIMConversationListener() {})

        // Runs last, after the SDK and listeners are set up; it is skipped entirely on the
        // already-initialised path above.
        MessageReceiver.getInstance().init()
    }

    /**
     * Returns whatever the SDK reports as the logged-in user; before a successful login this
     * reflects SDK state, not the provider's uid.
     */
    override fun getUserId(): String {
        return V2TIMManager.getInstance().loginUser
    }


    /**
     * @description 发送连麦id信息
     *
     */
    override fun sendLinkMicRequest(strUserId: String, cmd: Int, param: String) {
        // Builds a C2C message to strUserId whose fields are the keys linkMic parses on the
        // receiving side: userAction, userId and param, plus sender nickname and avatar. The send
        // result is ignored, so callers get no delivery feedback.
        MessageBuilder(
            IMConversationType.C2C,
            strUserId
        )
            .addElemOption(
                (ElemOption())
                    .addData("userAction", cmd)
                    .addData("userId", IMManagerUser.userinfoProvider.uid)
                    .addData("nickName", IMManagerUser.userinfoProvider.nickName)
                    .addData("headPic", IMManagerUser.userinfoProvider.avatar)
                    .addData("param", param)
            )
            .send { _, _, _ -> }

    }


    private fun createMsgElemt(params: ElemOption): V2TIMMessage? {
        // An option without params produces no message, and sendElemMessage skips it. Text and Custom
        // both carry the params as a JSON string; any other type yields null.
        if (params.params.isEmpty()) {
            return null
        }
        val paramsJson = JsonUtil.toJson(params.params)

        return when (params.elemType) {
            ImMessageType.Text -> {
                V2TIMManager.getMessageManager().createTextMessage(paramsJson)
            }
            ImMessageType.Custom -> {
                V2TIMManager.getMessageManager().createCustomMessage(
                    paramsJson.toByteArray(),
                    "this is one custom message",
                    null
                )
            }
            else -> null
        }

    }


    /**
     * Handles only TextMessage instances whose text is a JSON object; any other message returns at
     * once. Every failure inside the try is swallowed without a log, including non-JSON text, a
     * non-object value and a malformed param. Example: text
     * {"userAction":10002,"userId":"u1","param":"{\"sessionID\":\"s9\"}"} calls
     * onReceiveLinkMicResponse("u1", 1, "s9").
     */
    override fun linkMic(imMessage: IMMessage<BaseIMMElem>, listener: IMLinkMicStateListener) {

        if (imMessage !is TextMessage<*>) {

            return
        }
        val data = imMessage.text

        try {

            val jsonObject = JSONTokener(data).nextValue() as JSONObject
            // optInt yields 0 when userAction is missing, which matches no branch below, so the
            // message is marked read and otherwise ignored.
            val action = jsonObject.optInt("userAction")
            val userId = jsonObject.optString("userId")
            val param = jsonObject.optString("param")
            // The sender's C2C conversation is marked read for every parsed link-mic message,
            // whatever its action, and the result is ignored.
            V2TIMManager.getMessageManager()
                .markC2CMessageAsRead(imMessage.baseIMMessageBean.senderId, object : V2TIMCallback {
                    override fun onSuccess() {
                    }

                    override fun onError(code: Int, desc: String?) {
                    }
                })
            // Throws ClassCastException (caught below) if the bean is not a V2ImBean.
            val imMessageBean =
                imMessage.baseIMMessageBean as V2ImBean
            val nickName = imMessageBean.timMessage?.nickName
            // Actions 10001–10006 select a listener call. The 10001 request reaches the listener
            // only on Android 4.3 or later; older devices instead auto-reply with a rejection
            // through sendLinkMicResponse.
            if (10001 == action) {
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {//连麦条件
                    //请求连麦
                    listener.onReceiveLinkMicRequest(userId, nickName)
                } else {
                    //4.3以下安卓版本不支持连麦
                    sendLinkMicResponse(
                        userId,
                        2,
                        "主播端不支持连麦"
                    )
                }

            } else if (10002 == action) {
                //回复连麦
                var data = ""
                // param is itself a JSON string nested inside the outer JSON. An acceptance with
                // an empty or missing sessionID is dropped, so onReceiveLinkMicResponse with
                // status 1 always carries a non-empty session ID.
                if (param != null && param.length > 0) {
                    val paramObject = JSONTokener(param).nextValue() as JSONObject
                    data = paramObject.optString("sessionID")
                }
                if (data.isNotEmpty()) {
                    listener.onReceiveLinkMicResponse(
                        userId,
                        1,
                        data
                    )
                }
            } else if (10003 == action) {
                //拒绝连麦
                var data = ""
                if (param != null && param.length > 0) {
                    val paramObject = JSONTokener(param).nextValue() as JSONObject
                    data = paramObject.optString("reason")
                }
                // Unlike acceptance, a rejection is always forwarded, with an empty reason when
                // param is absent.
                listener.onReceiveLinkMicResponse(userId, 2, data)
            } else if (10004 == action) {
                //加入连麦通知
                var memberId = ""
                var playUrl = ""
                if (param != null && param.length > 0) {
                    val paramObject = JSONTokener(param).nextValue() as JSONObject
                    memberId = paramObject.optString("joinerID")
                    playUrl = paramObject.optString("playUrl")
                }
                // Join notifications need a joinerID; playUrl may be empty. Exit notifications
                // likewise need a non-empty exiterID.
                if (memberId.isNotEmpty()) {
                    listener.onReceiveMemberJoinNotify(memberId, playUrl)
                }
            } else if (10005 == action) {
                //退出连麦通知
                var memberId = ""
                if (param != null && param.length > 0) {
                    val paramObject = JSONTokener(param).nextValue() as JSONObject
                    memberId = paramObject.optString("exiterID")
                }
                if (memberId.isNotEmpty()) {
                    listener.onReceiveMemberExitNotify(memberId)
                }
            } else if (10006 == action) {
                //被踢通知
                listener.onReceiveKickedOutNotify()
            }
        } catch (e: Exception) {

        }

    }


    //发送连麦信息
    private fun sendLinkMicResponse(
        strToUserId: String,
        responseType: Int,
        param: String
    ) {
        // Maps responseType to a link-mic action. Type 1 sends 10002 with param wrapped as
        // {"sessionID": param}. Type 2 sends 10003 with param unchanged. Any other value sends
        // nothing, because actionId stays -1.
        try {
            val json = JSONObject()
            var actionId = -1
            var ret = param
            when (responseType) {
                1 -> {
                    //同意连麦
                    actionId = 10002
                    json.put("sessionID", param)
                    ret = json.toString()
                }
                2 -> {
                    //拒绝连麦
                    actionId = 10003
                }
            }
            if (actionId != -1) {
                sendLinkMicRequest(strToUserId, actionId, ret)
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }


    }


    /**
     * Only groupid is passed to the SDK as the conversation ID; type is not used, and success or
     * failure is not reported.
     */
    override fun deleteConversation(type: IMConversationType, groupid: String) {
        V2TIMManager.getConversationManager()
            .deleteConversation(groupid, object : V2TIMCallback {
                override fun onSuccess() {
                }

                override fun onError(code: Int, desc: String?) {
                }
            })

    }

    /**
     * True only for the fully logged-in status, not while a login is in progress.
     */
    override fun getLoginState(): Boolean {
        return V2TIMManager.getInstance().loginStatus == V2TIMManager.V2TIM_STATUS_LOGINED
    }

    /**
     * The callback receives only a Boolean; error code and description are discarded.
     */
    override fun loginOut(callback: (Boolean) -> Unit) {
        V2TIMManager.getInstance().logout(object : V2TIMCallback {
            override fun onSuccess() {
                callback(true)
            }

            override fun onError(code: Int, desc: String?) {
                callback(false)
            }
        })
    }

    /**
     * Joins with an empty request message. On failure the SDK code and description reach the
     * callback, with null descriptions turned into "".
     */
    override fun applyJoinGroup(groupId: String, callback: (Boolean, Int, String) -> Unit) {
        V2TIMManager.getInstance()
            .joinGroup(groupId, "", object : V2TIMCallback {
                override fun onSuccess() {
                    callback(true, 0, "")
                }

                override fun onError(code: Int, desc: String?) {
                    callback(false, code, desc ?: "")
                }
            })
    }

    /**
     * Login results fan out to every callback in IMMiddleInterface.mTCLoginCallbackList.
     */
    override fun imLogin(identify: String, userSig: String) {

        LogUtil.e("im login $identify")

        V2TIMManager.getInstance()
            .login(identify, userSig, object : V2TIMCallback {
                override fun onSuccess() {
                    LogUtil.e("im login onSuccess")
                    try {
                        // If a listener adds or removes entries during iteration, the
                        // ConcurrentModificationException is caught, and the remaining listeners
                        // are not notified. The error path below has no such guard.
                        for (listener in IMMiddleInterface.mTCLoginCallbackList) {
                            listener.success()
                        }
                    } catch (e: ConcurrentModificationException) {
                        e.printStackTrace()
                    }
                }

                override fun onError(errorCode: Int, desc: String?) {
                    //登录失败
                    var errorMsg = desc
                    // This branch tears the SDK down, re-runs initIm through the registered
                    // operator, and then opens the exit flow. errorMsg is only logged: listeners
                    // still receive the raw SDK desc.
                    if (errorCode == 6208) {
                        //离线状态下被其他终端踢下线
                        //回调给主页提示框
                        V2TIMManager.getInstance().unInitSDK()
                        IMManagerUser.getIMMessageOperator()?.initIm(AppCache.getContext())
                        openLoginDialog()
                        errorMsg = "账号已被他人踢下线，请重新登录"
                    }
                    LogUtil.e("im login error$errorCode---$errorMsg")
                    for (listener in IMMiddleInterface.mTCLoginCallbackList) {
                        listener.onError(errorCode, desc ?: "")
                    }
                }
            })
    }

    /**
     * Leaves the group without reporting the outcome.
     */
    override fun quitGroup(groupId: String) {
        V2TIMManager.getInstance().quitGroup(groupId, object : V2TIMCallback {
            override fun onSuccess() {
            }

            override fun onError(code: Int, desc: String?) {
            }
        })
    }

    /**
     * Reports true only when the total unread count across all conversations is above zero. A null
     * count counts as 0, and any SDK error reports false.
     */
    override fun showRedPoint(callback: (Boolean) -> Unit) {
        V2TIMManager.getConversationManager()
            .getTotalUnreadMessageCount(object : V2TIMValueCallback<Long> {
                override fun onSuccess(count: Long?) {
                    callback((count ?: 0L) > 0)
                }

                override fun onError(code: Int, desc: String?) {
                    callback(false)
                }
            })
    }

    /**
     * Loads one page of 20 history messages on the main dispatcher. The given message's
     * V2TIMMessage is the paging anchor, and a null message means no anchor. Errors surface as an
     * empty list, not null.
     */
    override fun getChatListMessage(
        conversationType: IMConversationType,
        peer: String,
        imMessage: IMMessage<BaseIMMElem>?,
        callback: (ArrayList<IMMessage<BaseIMMElem>>?) -> Unit
    ) {
        GlobalScope.launch(Dispatchers.Main) {
            val v2TIMMessages = getC2CHistoryMessageList(
                conversationType,
                peer,
                imMessage?.let { (it.baseIMMessageBean as V2ImBean).timMessage },
                20
            )
            callback(v2TIMMessages)
        }
    }

    /**
     * Paging cursor for fetchConversationPage: it holds the nextSeq the SDK returned for the last
     * page, and 0 means start from the beginning.
     */
    var currentPage = 0L
        /**
         * The generated JVM setter is renamed because setCurrentPage below would otherwise clash
         * with it on the JVM.
         */
        @JvmName("putCurrentPage") set

    fun setCurrentPage(page: Long) {
        currentPage = page
    }

    /**
     * Turns the SDK's callback into a suspend result; each call resumes exactly once, through
     * either onSuccess or onError.
     */
    suspend fun getC2CHistoryMessageList(
        conversationType: IMConversationType,
        chatId: String,
        lastMessage: V2TIMMessage?,
        count: Int
    ): ArrayList<IMMessage<BaseIMMElem>> {
        return suspendCoroutine { continuation ->
            val callback = object : V2TIMValueCallback<List<V2TIMMessage>> {
                override fun onSuccess(messages: List<V2TIMMessage>?) {
                    val list = ArrayList<IMMessage<BaseIMMElem>>()
                    // Messages MessageReceiver cannot parse are skipped, so the list can be
                    // shorter than count.
                    messages?.forEach { message ->
                        MessageReceiver.parseTimMessage(message)?.let {
                            list.add(it as IMMessage<BaseIMMElem>)
                        }
                    }
                    continuation.resume(list)
                }

                override fun onError(code: Int, desc: String?) {
                    // Errors resume with an empty list, so callers cannot tell a failure from
                    // having no more history.
                    continuation.resume(ArrayList())
                }
            }
            // Group conversations use the group history API and every other type uses the C2C API,
            // both with the same anchor and count.
            if (conversationType == IMConversationType.Group) {
                V2TIMManager.getMessageManager()
                    .getGroupHistoryMessageList(
                        chatId,
                        count,
                        lastMessage,
                        callback
                    )
            } else {
                V2TIMManager.getMessageManager()
                    .getC2CHistoryMessageList(
                        chatId, count, lastMessage, callback
                    )
            }
        }
    }


    /**
     * No callback is passed, so the result is not observable.
     */
    override fun markMessageRead(conversationType: IMConversationType, peer: String) {
        if (conversationType == IMConversationType.Group) {
            V2TIMManager.getMessageManager().markGroupMessageAsRead(peer, null)
        } else {
            V2TIMManager.getMessageManager().markC2CMessageAsRead(peer, null)
        }
    }

    override fun setReadMessageState(
        baseIMMiddleBean: BaseIMMiddleBean,
        state: Int
    ) {

    }

    /**
     * Scans the image element for a thumbnail and an original; for duplicates, the last one of
     * each type wins, and other image types are ignored. Width and height come from the thumbnail.
     * If either image is missing, or the bean has no image, the callback gets (0, 0, "", "").
     */
    override fun setPicMessageContent(
        baseIMMiddleBean: BaseIMMiddleBean,
        calBack: (Int, Int, String, String) -> Unit
    ) {
        val imImage = (baseIMMiddleBean as V2ImBean).timMessage?.imageElem?.imageList
        var thumbImage: V2TIMImageElem.V2TIMImage? = null
        var orignalImage: V2TIMImageElem.V2TIMImage? = null
        if (imImage != null) {
            for (img in imImage) {
                if (img.type == V2TIMImageElem.V2TIM_IMAGE_TYPE_THUMB) {
                    thumbImage = img
                } else if (img.type == V2TIMImageElem.V2TIM_IMAGE_TYPE_ORIGIN) {
                    orignalImage = img
                }
            }
        }
        if (thumbImage != null && orignalImage != null) {
            val width = thumbImage.width
            val height = thumbImage.height
            val thumbPath = thumbImage.url
            val originalPath = orignalImage.url
            calBack(width, height, thumbPath, originalPath)
        } else {
            calBack(0, 0, "", "")
        }
    }


    /**
     * Looks the conversation up by peer alone; conversationType is not used. A missing
     * conversation, a null draft or an error all yield "".
     */
    override fun readDraffContent(
        conversationType: IMConversationType,
        peer: String,
        callback: (String) -> Unit
    ) {
        V2TIMManager.getConversationManager()
            .getConversation(peer, object : V2TIMValueCallback<V2TIMConversation> {
                override fun onSuccess(conversation: V2TIMConversation?) {
                    callback(conversation?.draftText ?: "")
                }

                override fun onError(code: Int, desc: String?) {
                    callback("")
                }
            })
    }


    /**
     * The draft is saved by peer; failures are silent.
     */
    override fun saveDraffContent(
        conversationType: IMConversationType,
        peer: String,
        content: String
    ) {
        V2TIMManager.getConversationManager().setConversationDraft(peer, content, object : V2TIMCallback {
            override fun onSuccess() {
            }

            override fun onError(code: Int, desc: String?) {
            }
        })
    }


    /**
     * The group read call is used for every imConversationType, so groupId must be a group
     * conversation ID.
     */
    override fun setConversationAllMessageRead(
        imConversationType: IMConversationType,
        groupId: String,
        callback: (Boolean) -> Unit
    ) {
        V2TIMManager.getMessageManager()
            .markGroupMessageAsRead(groupId, object : V2TIMCallback {
                override fun onSuccess() {
                    callback(true)
                }

                override fun onError(code: Int, desc: String?) {
                    callback(false)
                }
            })
    }


    /**
     * The exit intent is sent once, unless the process exits from the background.
     */
    private fun openLoginDialog() {
        // On Android 10 and later the app's task position decides the outcome: if it is not on top
        // (status 2 or 3), all activities are finished, the cached context is cleared and the
        // process exits. Only when it is on top is the exit deep link started. Older versions
        // always start the deep link.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val activityStatus = getAppSatus(AppCache.getContext(), AppCache.getContext().getPackageName())
            if (activityStatus != 1) {
                //后台需要杀进程
                LogUtil.e("openLoginDialog-在后台杀进程")
                ActivityManager.get().finishAllActivity()
                AppCache.setContext(null)
                System.exit(0)

            } else {
                //能直接弹框的状态
                LogUtil.e("openLoginDialog-退出登录")
                val intent = Intent()
                intent.action = Intent.ACTION_VIEW
                // NEW_TASK is required because mContext may be a non-Activity context, such as the
                // application context passed to initIm.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.data = Uri.parse("exampleapp://app.example/exitApp")
                mContext!!.startActivity(intent)
            }
        } else {//低版本
            LogUtil.e("openLoginDialog-退出登录")
            val intent = Intent()
            intent.action = Intent.ACTION_VIEW
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.data = Uri.parse("exampleapp://app.example/exitApp")
            mContext!!.startActivity(intent)
        }
    }


    /**
     * 获取APP状态 1栈顶为本应用 2本应用在任务列表中 3不在任务列表中
     */
    fun getAppSatus(context: Context, pageName: String): Int {
        // Looks at up to 20 running tasks. It returns 1 when the first task's top activity belongs
        // to pageName, 2 when a later task's does, and 3 otherwise; 0 is never returned.
        var appStatus = 0
        val am = context.getSystemService(Context.ACTIVITY_SERVICE) as android.app.ActivityManager
        val runningTaskInfos = am.getRunningTasks(20)
        if (runningTaskInfos[0].topActivity!!.packageName == pageName) {
            appStatus = 1
        } else {
            for (rat in runningTaskInfos) {
                if (rat.topActivity!!.packageName.equals(pageName)) {
                    return 2
                }
            }
            appStatus = 3
        }
        return appStatus
    }


    /**
     * Answers only from IMManagerUser.userCache. If there is no entry, or its soft reference has
     * been cleared, the callback is never invoked, so callers must not wait on it.
     */
    override fun getUserProfile(
        nickId: String,
        callback: (UserInfoSubBean?) -> Unit
    ) {
        if (IMManagerUser.userCache[nickId] != null) {
            val softReference =
                IMManagerUser.userCache[nickId]!!
            if (softReference.get() != null) {
                LogUtil.d("im--缓存获取用户信息 ")
                callback(softReference.get())
            }

        }
    }

    /**
     * No-op: calBack is never invoked.
     */
    override fun getConversactionItem(
        groupId: String,
        imMessage: IMMessage<*>,
        calBack: (IMConversationItem) -> Unit
    ) {
    }

    /**
     * Converts one SDK conversation into the app's list item, reading every remaining field from
     * lastMessage, so it assumes lastMessage is present.
     */
    fun parseConversationItem(value: V2TIMConversation): IMConversationItem {
        val item = IMConversationItem()
        item.unReadMessageNum = value.unreadCount.toLong()
        // hasDraft is true for any non-null draft, including an empty string, while draftStr maps
        // null to "".
        item.hasDraft = (value.draftText != null)
        val bean = V2ImBean()
        bean.timMessage = value.lastMessage
        // 会话草稿
        item.draftStr = if (value.draftText == null) "" else value.draftText
        item.message = getShowMsg(value.lastMessage)
        //群聊
        if (value.lastMessage.groupID != null) {
            item.imConversationType = IMConversationType.Group
            item.peer = value.lastMessage.groupID
            bean.senderId = value.lastMessage.groupID
        } else {//单聊
            item.imConversationType = IMConversationType.C2C
            item.peer = value.lastMessage.userID
            bean.senderId = value.lastMessage.userID
        }
        item.bean = bean
        item.userName = value.showName
        item.time = value.lastMessage.timestamp
        item.faceUrl = value.lastMessage.faceUrl
        return item
    }

    /**
     * Sums unread counts over the first page of conversations only. The sum is a Long narrowed
     * with toInt, which wraps above Int.MAX_VALUE.
     */
    override fun getUnreadMessageNum(baseIMMiddleBean: BaseIMMiddleBean, callback: (Int) -> Unit) {

        GlobalScope.launch(Dispatchers.Main) {
            // Fetching from the start resets the shared currentPage cursor, which affects any
            // later paging call that passes fromStart false.
            val conversationList = fetchConversationPage(true)
            var count = 0L
            conversationList.forEach {
                count += it.unReadMessageNum
            }
            callback(count.toInt())
        }
    }

    override fun modifySelfProfile(
        nickName: String,
        imgHead: String
    ) {
    }

    /**
     * Always returns the first page, sorted newest first; an SDK error yields an empty list.
     */
    override fun getConversationList(
        callback: (ArrayList<IMConversationItem>) -> Unit
    ) {
        GlobalScope.launch(Dispatchers.Main) {
            val conversationList = fetchConversationPage(true)
            callback(conversationList)
        }
    }

    /**
     * Requests 50 conversations from currentPage. The list is sorted before resuming, and errors
     * resume with an empty list while leaving the cursor untouched.
     */
    suspend fun fetchConversationPage(fromStart: Boolean): ArrayList<IMConversationItem> {
        return suspendCoroutine { continuation ->
            if (fromStart) {
                // Resetting the cursor happens before the request, so this call and any concurrent
                // call share the same reset.
                currentPage = 0
            }
            V2TIMManager.getConversationManager()
                .getConversationList(currentPage, 50, object : V2TIMValueCallback<V2TIMConversationResult> {
                    override fun onSuccess(result: V2TIMConversationResult?) {
                        val list = ArrayList<IMConversationItem>()
                        result?.conversationList?.forEach {
                            list.add(parseConversationItem(it))
                        }
                        // currentPage keeps nextSeq from the last page, so a call with fromStart false
                        // continues after it. A null result leaves it unchanged. Each call fetches
                        // at most 50 conversations, so a fresh call only covers the first page.
                        currentPage = result?.nextSeq ?: currentPage
                        sortConversationList(list)
                        continuation.resume(list)
                    }

                    override fun onError(code: Int, desc: String?) {
                        continuation.resume(ArrayList())
                    }
                })
        }
    }

    /**
     * Lists of zero or one item are returned unchanged.
     */
    fun sortConversationList(conversationList: MutableList<IMConversationItem>) {
        if (conversationList.size > 1) {
            sort(conversationList)
        }
    }

    //按最后消息时间倒序
    @Synchronized
    fun sort(list: List<IMConversationItem>?) {
        // Sorts in place, newest first, by comparing o2 to o1: times 100, 300, 200 become 300,
        // 200, 100. It needs a mutable list at runtime, and @Synchronized serialises sorts on this
        // instance.
        Collections.sort(list, Comparator<IMConversationItem> { o1, o2 -> compareValues(o2.time, o1.time) })
    }

    /**
     * Deletes only the single V2TIM message held in imMessage's V2ImBean, reporting the SDK
     * outcome as a Boolean.
     */
    override fun deleteConversationAndLocalMsgs(imMessage: IMMessage<*>, callback: (Boolean) -> Unit) {
        V2TIMManager.getMessageManager()
            .deleteMessages(
                arrayListOf((imMessage.baseIMMessageBean as V2ImBean).timMessage),
                object : V2TIMCallback {
                    override fun onSuccess() {
                        callback(true)
                    }

                    override fun onError(code: Int, desc: String?) {
                        callback(false)
                    }
                }
            )
    }

    /**
     * Each ElemOption becomes its own message, so the callback can fire once per sent element.
     * Options for which createMsgElemt returns null are skipped without a callback, and an empty
     * list produces no callback at all.
     */
    override fun sendElemMessage(
        imConversationType: IMConversationType,
        receiverId: String,
        elemList: List<ElemOption>,
        callback: (Boolean, Int, String) -> Unit
    ) {

        var userId: String = ""
        var groupId: String = ""
        // Receiver routing compares type codes. C2C fills userId, Group fills groupId, and any
        // other type leaves both empty.
        if (imConversationType.type == IMConversationType.C2C.type) {
            userId = receiverId
        } else if (imConversationType.type == IMConversationType.Group.type) {
            groupId = receiverId
        }


        elemList.forEach {
            val msg = createMsgElemt(it)
            msg?.apply {
                V2TIMManager.getMessageManager()
                    .sendMessage(
                        msg,
                        userId,
                        groupId,
                        V2TIMMessage.V2TIM_PRIORITY_DEFAULT,
                        false,
                        null,
                        object : V2TIMSendCallback<V2TIMMessage> {
                            override fun onSuccess(message: V2TIMMessage?) {
                                callback(true, 0, "")
                            }

                            override fun onError(code: Int, desc: String?) {
                                callback(false, code, desc ?: "")
                            }

                            override fun onProgress(progress: Int) {
                            }
                        }
                    )
            }
        }
    }

    /**
     * Sends the already-built message directly; the callback carries only success or failure.
     */
    override fun sendC2CMessage(
        type: IMConversationType,
        peer: String,
        imMessage: IMMessage<*>,
        callback: (Boolean) -> Unit
    ) {
        var receiverId = ""
        var groupId = ""
        if (type.type == IMConversationType.C2C.type) {
            receiverId = peer
        } else if (type.type == IMConversationType.Group.type) {
            groupId = peer
        }
        // selfSend is set before buildTimMsg, so the message is built with it already marked as
        // sent by this user.
        imMessage.baseIMMessageBean.selfSend = true
        V2TIMManager.getMessageManager().sendMessage(
            (imMessage.buildTimMsg() as V2ImBean).timMessage,
            receiverId,
            groupId,
            V2TIMMessage.V2TIM_PRIORITY_DEFAULT,
            false,
            null,
            object : V2TIMSendCallback<V2TIMMessage> {
                override fun onSuccess(message: V2TIMMessage?) {
                    callback(true)
                }

                override fun onError(code: Int, desc: String?) {
                    callback(false)
                }

                override fun onProgress(progress: Int) {
                }
            }
        )
    }


    /**
     * Same send as sendC2CMessage, but it first waits for the friend list request. The message is
     * built and sent only if that request succeeds; if it fails, the callback reports false and
     * nothing is sent.
     */
    override fun sendC2CMessage2(
        type: IMConversationType,
        peer: String,
        imMessage: IMMessage<*>,
        callback: (Boolean) -> Unit
    ) {
        var receiverId = ""
        var groupId = ""
        if (type.type == IMConversationType.C2C.type) {
            receiverId = peer
        } else if (type.type == IMConversationType.Group.type) {
            groupId = peer
        }
        V2TIMManager.getFriendshipManager().getFriendList(
            object : V2TIMValueCallback<List<V2TIMFriendInfo>> {
                override fun onSuccess(friendList: List<V2TIMFriendInfo>?) {
                    imMessage.baseIMMessageBean.selfSend = true
                    V2TIMManager.getMessageManager().sendMessage(
                        (imMessage.buildTimMsg() as V2ImBean).timMessage,
                        receiverId,
                        groupId,
                        V2TIMMessage.V2TIM_PRIORITY_DEFAULT,
                        false,
                        null,
                        object : V2TIMSendCallback<V2TIMMessage> {
                            override fun onSuccess(message: V2TIMMessage?) {
                                callback(true)
                            }

                            override fun onError(code: Int, desc: String?) {
                                callback(false)
                            }

                            override fun onProgress(progress: Int) {
                            }
                        }
                    )
                }

                override fun onError(code: Int, desc: String?) {
                    callback(false)
                }
            }
        )

    }


    /**
     * Sends a message and updates its imMessageStatus from the result. The callback may be skipped
     * on some paths, as noted below.
     */
    override fun sendMessage(
        imMessage: IMMessage<*>,
        conversationType: IMConversationType,
        peer: String,
        callback: (Boolean) -> Unit
    ) {
        imMessage.baseIMMessageBean.selfSend = true
        var receiverId = ""
        var groupId = ""
        if (conversationType.type == IMConversationType.C2C.type) {
            receiverId = peer
        } else if (conversationType.type == IMConversationType.Group.type) {
            groupId = peer
        }
        V2TIMManager.getMessageManager().sendMessage(
            (imMessage.buildTimMsg() as V2ImBean).timMessage,
            receiverId,
            groupId,
            V2TIMMessage.V2TIM_PRIORITY_DEFAULT,
            false,
            null,
            object : V2TIMSendCallback<V2TIMMessage> {
                // A success with a null message neither invokes the callback nor changes the
                // status. Otherwise the callback runs before the status becomes SendSucc, so it
                // still sees the earlier status.
                override fun onSuccess(msg: V2TIMMessage?) {
                    if (msg != null) {
                        LogUtil.e("realSendMessage--发送消息成功")
                        callback.invoke(true)
                        imMessage.baseIMMessageBean.imMessageStatus =
                            IMMessageStatus.SendSucc
                    }
                }

                override fun onError(code: Int, desc: String?) {
                    // 发送失败
                    LogUtil.e("realSendMessage--发送消息失败--> $code--$desc")

                    // Marked as failed first; the non-listed codes below overwrite this with
                    // SendSucc.
                    imMessage.baseIMMessageBean.imMessageStatus =
                        IMMessageStatus.SendFail


                    // For codes 80001, 20006 and 10016, a toast is chosen by matching text in
                    // desc, and the local message is deleted. The callback is not invoked on this
                    // path.
                    if (code == 80001 || code == 20006 || code == 10016) {

                        //敏感词检测
                        if (!TextUtils.isEmpty(desc)) {
                            if (desc!!.contains("dirty word")) {
                                ToastUtil.show(AppCache.getContext(), "内容包含敏感词汇，请重新提交")
                            } else if (desc.contains("Fail to send this message")) {
                                ToastUtil.show(AppCache.getContext(), "消息发送失败 $desc")
                            } else {
                                ToastUtil.show(AppCache.getContext(), "输入内容包含敏感词，请重新输入。")
                            }
                        } else {
                            ToastUtil.show(AppCache.getContext(), "输入内容包含敏感词，请重新输入。")
                        }
                        deleteConversationAndLocalMsgs(imMessage) {}
                    } else {
                        // Every other error code is reported to the caller as success, and the
                        // message status is set back to SendSucc.
                        LogUtil.e("realSendMessage--消息发送失败，假装发送成功")
                        callback.invoke(true)
                        imMessage.baseIMMessageBean.imMessageStatus =
                            IMMessageStatus.SendSucc
                    }
                }

                override fun onProgress(progress: Int) {
                }
            })
    }


    /**
     * Returns "0" when the bean holds no V2TIM message, and the message's cloudCustomData
     * otherwise.
     */
    override fun getReadMessageState(baseIMMiddleBean: BaseIMMiddleBean): String {
        val timMessage = (baseIMMiddleBean as V2ImBean).timMessage
        return if (timMessage == null) "0" else timMessage.cloudCustomData
    }

    /**
     * Passes the SDK's V2TIMGroupInfoResult list through untyped; callers must cast the elements.
     * An SDK error yields null.
     */
    override fun getGroupsInfo(
        groupId: MutableList<String>,
        callback: (List<Any>?) -> Unit
    ) {
        V2TIMManager.getGroupManager()
            .getGroupsInfo(groupId, object : V2TIMValueCallback<List<V2TIMGroupInfoResult>> {
                override fun onSuccess(result: List<V2TIMGroupInfoResult>?) {
                    callback(result)
                }

                override fun onError(code: Int, desc: String?) {
                    callback(null)
                }
            })
    }
}
