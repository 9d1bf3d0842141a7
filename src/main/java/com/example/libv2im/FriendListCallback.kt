/*
 * Sends a one-to-one message only once the peer is a friend. Given the friend list, it looks for
 * the peer's userID; if found, it sends the message built from imMessage at once. Otherwise it
 * first sends an add-friend request placing the peer in the friend group named "好友" and sends the
 * message when that request succeeds. Each successful send marks the peer's one-to-one messages as
 * read and reports true. A failed friend-list lookup, friend request or send logs and reports
 * false.
 */
package com.example.libv2im

import com.example.basebean.bean.im.msg.IMMessage
import com.quararen.logger.LogUtil
import com.tencent.imsdk.v2.V2TIMFriendAddApplication
import com.tencent.imsdk.v2.V2TIMFriendInfo
import com.tencent.imsdk.v2.V2TIMFriendOperationResult
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMSendCallback
import com.tencent.imsdk.v2.V2TIMValueCallback
import kotlin.jvm.internal.Ref

/**
 * receiverId and groupId are Ref.ObjectRef holders, so their element values are read when the
 * message is sent, not when this callback is built.
 */
class FriendListCallback(private val peer : String, private val imMessage : IMMessage<*>, private val receiverId : Ref.ObjectRef<String?>,  private val groupId : Ref.ObjectRef<String?>, private val callback: (success: Boolean) -> Unit) :
        V2TIMValueCallback<List<V2TIMFriendInfo>> {
    override fun onSuccess(timFriends: List<V2TIMFriendInfo>?) {
        if (timFriends != null) {
            // exit records whether the peer was found, choosing between sending directly and
            // adding the friend first.
            var exit = false
            for (friend in timFriends) {
                if(friend.userID == peer){
                    exit = true
                    // The SDK message is rebuilt from imMessage through buildTimMsg and cast to
                    // V2ImBean, then sent to whatever receiverId and groupId hold now.
                    V2TIMManager.getMessageManager().sendMessage(
                            (imMessage.buildTimMsg() as V2ImBean).timMessage,
                            receiverId.element, groupId.element, 0, false, null,
                            object : V2TIMSendCallback<V2TIMMessage> {
                                override fun onSuccess(message: V2TIMMessage?) {
                                    // The conversation is marked read before success is reported;
                                    // the result of marking it read is not checked.
                                    V2TIMManager.getMessageManager().markC2CMessageAsRead(peer,null)
                                    callback(true)
                                }

                                override fun onError(code: Int, desc: String?) {
                                    LogUtil.d("发送c2c消息失败"+code+desc)
                                    callback(false)
                                }

                                override fun onProgress(progress: Int) {
                                }
                            })
                    // Stops at the first match so that a duplicate entry for the peer cannot send
                    // the message twice.
                    break
                }
            }
            // Runs when no entry matched, which includes an empty friend list; a null list reaches
            // neither branch, so no result is reported.
            if(!exit){

                val friendShipManager = V2TIMManager.getFriendshipManager()
                //添加好友后再发送消息
                val friendApplication = V2TIMFriendAddApplication(peer)
                friendApplication.friendGroup = "好友"
                // The send starts in the success branch without inspecting the operation result
                // object.
                friendShipManager.addFriend(friendApplication, object : V2TIMValueCallback<V2TIMFriendOperationResult?> {
                    override fun onSuccess(result: V2TIMFriendOperationResult?) {
                        V2TIMManager.getMessageManager().sendMessage(
                                (imMessage.buildTimMsg() as V2ImBean).timMessage,
                                receiverId.element, groupId.element, 0, false, null,
                                object : V2TIMSendCallback<V2TIMMessage> {
                                    override fun onSuccess(message: V2TIMMessage?) {
                                        V2TIMManager.getMessageManager().markC2CMessageAsRead(peer,null)
                                        callback(true)
                                    }

                                    override fun onError(code: Int, desc: String?) {
                                        LogUtil.d("发送c2c消息失败"+code+desc)
                                        callback(false)
                                    }

                                    override fun onProgress(progress: Int) {
                                    }
                                })
                    }

                    // A failed add-friend request reports false and never attempts the send.
                    override fun onError(code: Int, desc: String?) {
                        LogUtil.e("加好友关系失败" + desc)
                        callback(false)
                    }

                })
            }
        }
    }

    /**
     * A failure to read the friend list reports false, and no friend request or send is attempted.
     */
    override fun onError(code: Int, desc: String?) {
        LogUtil.e("获取好友状态关系失败" + desc)
        callback(false)
    }
}
