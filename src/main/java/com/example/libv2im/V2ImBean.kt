/*
 * Adapts one V2TIMMessage to the app's BaseIMMiddleBean contract, so code written against the base
 * type can build, mark read, look up senders, compare and download media through the IM SDK.
 * addElement swaps in a newly created SDK message, so it should run before the read, compare and
 * download calls that read timMessage. Asynchronous SDK results are passed back through plain
 * Kotlin callbacks invoked from the SDK's callback objects.
 */
package com.example.libv2im

import com.example.basebean.bean.im.BaseIMMElem
import com.example.basebean.bean.im.BaseIMMiddleBean
import com.example.basebean.bean.im.IMUserProfile
import com.example.basebean.bean.im.messageelem.IMCustomElem
import com.example.basebean.bean.im.messageelem.IMFaceIm
import com.example.basebean.bean.im.messageelem.IMFileElem
import com.example.basebean.bean.im.messageelem.IMImageElem
import com.example.basebean.bean.im.messageelem.IMSoundElem
import com.example.basebean.bean.im.messageelem.IMTextElem
import com.example.basebean.bean.im.msg.IMMessage
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMDownloadCallback
import com.tencent.imsdk.v2.V2TIMElem
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMUserFullInfo
import com.tencent.imsdk.v2.V2TIMValueCallback

class V2ImBean: BaseIMMiddleBean() {
    /**
     * Starts as an empty SDK message rather than null, so the null-safe methods work before
     * addElement runs; getSenderProfile and isSameMessage dereference it with !!.
     */
    var timMessage: V2TIMMessage? = V2TIMMessage()

    /**
     * Each element kind maps to one SDK create call whose result replaces timMessage outright, so
     * adding a second element discards the first; unlisted element types leave the message
     * unchanged.
     */
    override fun addElement(baseIMMElem: BaseIMMElem) {
        when (baseIMMElem) {
            is IMSoundElem -> timMessage = V2TIMManager.getMessageManager()
                .createSoundMessage(baseIMMElem.path, baseIMMElem.duration.toInt())
            is IMTextElem -> timMessage =
                V2TIMManager.getMessageManager().createTextMessage(baseIMMElem.text)
            is IMImageElem -> timMessage =
                V2TIMManager.getMessageManager().createImageMessage(baseIMMElem.path)
            is IMFileElem -> timMessage = V2TIMManager.getMessageManager()
                .createFileMessage(baseIMMElem.path, baseIMMElem.fileName)
            is IMFaceIm -> timMessage =
                V2TIMManager.getMessageManager().createFaceMessage(baseIMMElem.index, baseIMMElem.data)
            is IMCustomElem -> timMessage =
                V2TIMManager.getMessageManager().createCustomMessage(baseIMMElem.data)
        }
    }

    override fun setMsgRead() {
        timMessage?.let {
            // A non-null group ID marks the group conversation read; otherwise the message is
            // treated as one-to-one and its user's conversation is marked read, with no callback
            // to report the result.
            if (it.groupID != null) {
                V2TIMManager.getMessageManager()
                        .markGroupMessageAsRead(timMessage!!.getGroupID(), null)
            } else {
                V2TIMManager.getMessageManager()
                        .markC2CMessageAsRead(timMessage!!.getUserID(), null)
            }
        }
    }

    override fun setConversationMessageRead() {
        // Marks the one-to-one conversation with getSenderId() read; both success and failure are
        // ignored.
        V2TIMManager.getMessageManager().markC2CMessageAsRead(getSenderId(), object : V2TIMCallback {
            override fun onSuccess() {

            }

            override fun onError(code: Int, desc: String?) {

            }
        })
    }

    override fun getSenderProfile(callback: (IMUserProfile) -> Unit) {
        // Asks the SDK for the sender's full user info and copies the first returned entry into an
        // IMUserProfile.
        V2TIMManager.getInstance().getUsersInfo(listOf(timMessage!!.sender), object : V2TIMValueCallback<List<V2TIMUserFullInfo>> {
            override fun onSuccess(infos: List<V2TIMUserFullInfo>?) {
                // An empty result list, like an SDK error below, yields a blank IMUserProfile
                // instead of an error code.
                if (infos != null && infos.isEmpty()) {
                    callback(IMUserProfile())
                    return
                }
                infos?.let {
                    val userProfile = IMUserProfile()
                    userProfile.faceUrl = infos.get(0).faceUrl
                    userProfile.nickName = infos.get(0).nickName
                    userProfile.identifier = infos.get(0).userID
                    // The SDK's allowType is stored as its string form.
                    userProfile.allowType = infos.get(0).allowType.toString()
                    userProfile.selfSignature = infos.get(0).selfSignature
                    userProfile.birthday = infos.get(0).birthday
                    userProfile.role = infos.get(0).role
                    userProfile.level = infos.get(0).level

                    callback(userProfile)
                }
            }

            override fun onError(code: Int, desc: String?) {
                callback(IMUserProfile())
            }
        })
    }

    override fun getMessageUniqueId(): String {
        // Returns the SDK message ID, or an empty string when timMessage is null.
        return timMessage?.msgID ?: ""
    }

    override fun isSameMessage(baseIMMiddleBean: IMMessage<BaseIMMElem>): Boolean {
        // Two beans count as the same message when their SDK message IDs are equal; the other
        // bean's payload is cast to V2ImBean, so it must wrap a V2TIMMessage too.
        return this.timMessage!!.msgID == (baseIMMiddleBean.baseIMMessageBean as V2ImBean).timMessage!!.msgID
    }

    override fun downloadFile(filePath: String, callback: (Boolean) -> Unit) {
        // Runs only when the message has a file element; otherwise the callback is not called.
        // Progress updates are ignored, and the callback gets true on success and false on error.
        timMessage?.fileElem?.let {
            timMessage!!.fileElem.downloadFile(filePath, object : V2TIMDownloadCallback {
                override fun onProgress(progressInfo: V2TIMElem.V2ProgressInfo?) {

                }

                override fun onSuccess() {
                    callback(true)
                }

                override fun onError(code: Int, desc: String?) {
                    callback(false)
                }
            })
        }
    }

    override fun downLoadSoundFile(filePath: String, callback: (Boolean) -> Unit) {
        //downloadSound
        timMessage?.soundElem?.let {
            // Same pattern as downloadFile, but for the sound element saved to filePath.
            timMessage!!.soundElem.downloadSound(filePath, object : V2TIMDownloadCallback {
                override fun onProgress(progressInfo: V2TIMElem.V2ProgressInfo?) {

                }

                override fun onSuccess() {
                    callback(true)
                }

                override fun onError(code: Int, desc: String?) {
                    callback(false)
                }

            })
        }
    }

    override fun remove(): Boolean {

        return true
    }
}
