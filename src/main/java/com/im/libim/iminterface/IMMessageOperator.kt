/*
 * Declares the operations an IM backend offers the rest of the app: setup and login, read state
 * and unread counts, drafts, joining and quitting groups, sending messages, history and
 * conversation lists, user profiles and link-mic requests. Most results come back through Kotlin
 * function callbacks instead of return values. Only getLoginState, getUserId and
 * getReadMessageState return a value directly. The signatures use only the app's own bean types
 * (IMMessage, BaseIMMiddleBean, IMConversationType, IMConversationItem, ElemOption,
 * UserInfoSubBean) for messages, conversations and profiles.
 */
package com.im.libim.iminterface

import android.content.Context
import com.example.basebean.bean.UserInfoSubBean
import com.example.basebean.bean.im.BaseIMMElem
import com.example.basebean.bean.im.BaseIMMiddleBean
import com.example.basebean.bean.im.IMConversationItem
import com.example.basebean.bean.im.IMConversationType
import com.example.basebean.bean.im.msg.ElemOption
import com.example.basebean.bean.im.msg.IMMessage

/**
 * In the success-style callbacks of loginOut, sendMessage, sendC2CMessage and
 * setConversationAllMessageRead, the Boolean reports whether the call succeeded, as the comment on
 * sendMessage states. applyJoinGroup and sendElemMessage also pass an Int code and a String
 * description alongside that flag. sendC2CMessage and sendC2CMessage2 share one signature and
 * differ only in name, so the method a caller picks is what separates the active-invitation path
 * from the passive one described in their comments.
 */
interface IMMessageOperator {

    /**
     * 初始化IM
     */
    fun initIm(context: Context)

    /**
     * IM  登录
     */
    fun imLogin(identify: String,userSig: String)

    /**
     * 退出登录
     */
    fun loginOut(callback: (Boolean)->Unit)

    /**
     * 获取登录状态
     */
    fun getLoginState(): Boolean

    /**
     * 获取当前登录用户ID
     */
    fun getUserId(): String

    /**
     * 获取红点
     */
    fun showRedPoint(callback: (Boolean)->Unit)

    /**
     * 获取未读消息数量
     */
    fun getUnreadMessageNum(baseIMMiddleBean: BaseIMMiddleBean,callback: (Int)->Unit)

    /**
     * 设置草稿内容
     */
    fun saveDraffContent(conversationType: IMConversationType,peer: String,content: String)

    /**
     * 读取草稿内容
     */
    fun readDraffContent(conversationType: IMConversationType,peer: String,callback: (String)->Unit)

    /**
     * 退出聊天组
     */
    fun quitGroup(groupId: String)


    /**
     * message 处理
     */

    /**
     * 申请加入聊天
     * groupId：聊天组id
     */
    fun applyJoinGroup(groupId: String,callback: (Boolean,Int,String) -> Unit)

    /**
     * 获取消息已读状态
     * @param baseIMMiddleBean im中间层model
     */
    fun getReadMessageState(baseIMMiddleBean: BaseIMMiddleBean): String

    /**
     * 设置消息已读状态
     * @param baseIMMiddleBean im中间层model
     */
    fun setReadMessageState(baseIMMiddleBean: BaseIMMiddleBean,state: Int)

    /**
     * 接收图片消息处理
     * @param baseIMMiddleBean im中间层model
     * @param calBack 回调方法
     */
    fun setPicMessageContent(baseIMMiddleBean: BaseIMMiddleBean,
                             calBack: (intWidth: Int, intHeight: Int, strOriginalUrl: String, strThumbnail: String) -> Unit)

    /**
     * 发送消息
     * @param imMessage 消息
     * @param conversationType im消息接收类型
     * @param peer 消息接收者ID
     * @param callback 回调，是否成功
     */
    fun sendMessage(imMessage: IMMessage<*>, conversationType: IMConversationType, peer: String, callback: (Boolean) -> Unit)



    /**
     * 消息列表 和消息列表 获取和删除
     */

    /**
     * 获取单个消息History
     * @param conversationType 消息接收类型
     * @param callback 获取到的消息列表
     */
    fun getChatListMessage(conversationType: IMConversationType,peer:String,imMessage: IMMessage<BaseIMMElem>?,callback: (ArrayList<IMMessage<BaseIMMElem>>?) -> Unit)

    /**
     * 获取所有的会话信息items
     */
    fun getConversationList(callback: (ArrayList<IMConversationItem>)->Unit)

    /**
     * Delivers a single IMConversationItem for a group ID and message through calBack, unlike
     * getConversationList, which delivers the whole list. The callback's parameter type does not
     * allow null.
     */
    fun getConversactionItem(groupId: String,imMessage: IMMessage<*>,calBack: (IMConversationItem) -> Unit)

    /**
     * 标记为已读
     */
    fun markMessageRead(conversationType: IMConversationType,peer:String)


    /**
     * 删除对话
     */
    fun deleteConversation(type: IMConversationType,groupid: String)

    /**
     * Unlike deleteConversation, which takes a type and a group ID and reports nothing, this takes
     * a message and reports the outcome through a Boolean callback.
     */
    fun deleteConversationAndLocalMsgs(imMessage: IMMessage<*>, callback: (Boolean)->Unit)


    /**
     * 用户信息
     */

    /**
     * 修改自身信息
     */
    fun modifySelfProfile(nickName: String,imgHead: String)



    /**
     * 获取用户信息
     */
    fun getUserProfile(nickId: String,callback: (UserInfoSubBean?)->Unit)

    /**
     * 获取聊天组列表
     *
     */
    fun getGroupsInfo(groupId: MutableList<String>,callback: (List<Any>?) -> Unit)

    /**
     * link mic
     */
    /**
     * 请求连麦
     */
    fun linkMic(imMessage: IMMessage<BaseIMMElem>,listener: IMLinkMicStateListener)

    /**
     * 发送连麦请求
     */
    fun sendLinkMicRequest(strUserId: String,cmd: Int,param: String)

    /**
     * 主动邀请
     */
    fun sendC2CMessage(type: IMConversationType,peer: String,imMessage: IMMessage<*>,callback: (Boolean)->Unit)

    /**
     * 被动邀请
     */
    fun sendC2CMessage2(type: IMConversationType,peer: String,imMessage: IMMessage<*>,callback: (Boolean)->Unit)

    /**
     * 设置所有会话消息已读
     */
    fun setConversationAllMessageRead(imConversationType: IMConversationType,groupId: String,callback: (Boolean) -> Unit)

    /**
     * 发送消息
     */
    fun sendElemMessage( imConversationType: IMConversationType,
                      receiverId: String,
                      elemList: List<ElemOption>,
                      callback: (Boolean, intCode: Int, strDesc: String) -> Unit)
}
