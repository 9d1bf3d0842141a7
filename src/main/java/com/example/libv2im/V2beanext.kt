/*
 * Converts a V2TIMMessage from the IM SDK into the app's own V2ImBean, copying shared metadata and
 * turning the SDK's numeric status and element-type codes into the app's enums and element
 * classes. The single entry point, setData, either builds a group system message from the caller's
 * arguments or maps the message's own element by its type code. In both cases the original message
 * and its timestamp are kept on the bean. For sound messages sent by someone else, the element's
 * path is filled in by a callback that can run after setData has returned.
 */
package com.example.libv2im

import com.example.basebean.bean.im.IMConversationType
import com.example.basebean.bean.im.IMGroupSystemElemType
import com.example.basebean.bean.im.IMIMageType
import com.example.basebean.bean.im.IMMessageStatus
import com.example.basebean.bean.im.ImMessageType
import com.example.basebean.bean.im.messageelem.IMCustomElem
import com.example.basebean.bean.im.messageelem.IMFaceIm
import com.example.basebean.bean.im.messageelem.IMFileElem
import com.example.basebean.bean.im.messageelem.IMGroupSystemElem
import com.example.basebean.bean.im.messageelem.IMImageElem
import com.example.basebean.bean.im.messageelem.IMLocationElem
import com.example.basebean.bean.im.messageelem.IMSoundElem
import com.example.basebean.bean.im.messageelem.IMTextElem
import com.example.basebean.bean.im.messageelem.ImImageItem
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMValueCallback

/**
 * 消息bean 扩展类
 */
object V2beanext {
    /**
     * @param msg      腾讯消息体
     * @param isGroupSystem  是否是系统消息
     * @param groupId     系统消息发送的群组id
     * @param dataJson    执行自定义信息
     * @param subType     系统消息类型
     */
    fun setData(msg: V2TIMMessage, isGroupSystem: Boolean = false, groupId: String = "",
                dataJson: String = "", subType: IMGroupSystemElemType = IMGroupSystemElemType.INVALID): V2ImBean {
        // A new bean is built on each call, so the result shares no state with earlier calls
        // except through the referenced V2TIMMessage.
        val v2ImBean = V2ImBean()
        v2ImBean.timMessage = msg
        v2ImBean.timestamp = msg.timestamp
        // In the system branch the element comes from the caller's arguments, not from msg. Only
        // the timestamp and nickName are read from the message, and status and conversationPeer
        // are not set here.
        if (isGroupSystem) {
            val groupSystemElem = IMGroupSystemElem()
            groupSystemElem.groupId = groupId
            // The group id fills the operator, the sender id and the group id itself, so a system
            // message is always shown as coming from the group and never from the local user.
            groupSystemElem.opUser = groupId
            // The JSON text is stored as bytes using Kotlin's default UTF-8 encoding.
            groupSystemElem.userData = dataJson.toByteArray()
            groupSystemElem.subType = subType
            v2ImBean.timElem = groupSystemElem
            v2ImBean.selfSend = false
            v2ImBean.senderId = groupId
            v2ImBean.imConversationType = IMConversationType.System
            // Nullable SDK strings are turned into empty strings so the bean's name, sender and
            // peer fields never hold null.
            v2ImBean.senderName = if (msg.nickName == null) "" else msg.nickName
            v2ImBean.imMessageType = ImMessageType.GroupSystem
        } else {
            v2ImBean.selfSend = msg.isSelf
            v2ImBean.senderId = if (msg.sender == null) "" else msg.sender
            v2ImBean.senderName = if (msg.nickName == null) "" else msg.nickName
            // Only group messages have a peer here. For a one-to-one message with a null groupID
            // the peer is left empty.
            v2ImBean.conversationPeer = if (msg.groupID == null) "" else msg.groupID
            // The SDK status codes 0 to 6 map one-to-one onto the enum. Any other code matches no
            // branch, so imMessageStatus keeps whatever value the bean started with.
            when (msg.status) {
                0 -> v2ImBean.imMessageStatus = IMMessageStatus.Invalid
                1 -> v2ImBean.imMessageStatus = IMMessageStatus.Sending
                2 -> v2ImBean.imMessageStatus = IMMessageStatus.SendSucc
                3 -> v2ImBean.imMessageStatus = IMMessageStatus.SendFail
                4 -> v2ImBean.imMessageStatus = IMMessageStatus.HasDeleted
                5 -> v2ImBean.imMessageStatus = IMMessageStatus.LocalImported
                6 -> v2ImBean.imMessageStatus = IMMessageStatus.HasRevoked
            }
            // The conversation type depends only on whether groupID is null. For example, groupID
            // "g1" gives Group with peer "g1", while a null groupID gives C2C.
            v2ImBean.imConversationType = if (msg.groupID == null) IMConversationType.C2C else IMConversationType.Group
            // Each branch reads only the SDK element that matches its code, because the others are
            // not meant for that message type. Codes outside 0 to 10 leave both the element and
            // the message type unset.
            when (msg.elemType) {
                // Code 0 still gets an empty text element, so callers reading timElem find an
                // object instead of nothing.
                0 -> {
                    v2ImBean.timElem = IMTextElem()
                    v2ImBean.imMessageType = ImMessageType.Invalid
                }
                1 -> {
                    val elem = IMTextElem()
                    elem.setText(msg.textElem.getText())
                    v2ImBean.timElem = elem
                    v2ImBean.imMessageType = ImMessageType.Text
                }
                2 -> {
                    val imCustomElem = IMCustomElem()
                    imCustomElem.data = msg.customElem.data
                    imCustomElem.ext = msg.customElem.extension
                    imCustomElem.desc = msg.customElem.description
                    v2ImBean.timElem = imCustomElem
                    v2ImBean.imMessageType = ImMessageType.Custom
                }
                3 -> {
                    val imImageElem = IMImageElem()
                    // Every size variant of the image is copied in SDK order, so the list may hold
                    // an original, a thumbnail and a large version of the same picture.
                    msg.imageElem.imageList.forEach {
                        val item = ImImageItem()
                        item.height = it.height
                        item.size = it.size
                        // 0 原图, 1 缩略图, 2 大图
                        when (it.type) {
                            0 -> item.type = IMIMageType.Original
                            1 -> item.type = IMIMageType.Thumb
                            2 -> item.type = IMIMageType.Large
                        }
                        item.url = it.url
                        item.uuid = it.uuid
                        item.width = it.width
                        imImageElem.imageList.add(item)
                    }
                    imImageElem.path = msg.imageElem.path
                    v2ImBean.timElem = imImageElem
                    v2ImBean.imMessageType = ImMessageType.Image
                }
                4 -> {
                    val imSoundElem = IMSoundElem()
                    imSoundElem.dataSize = msg.soundElem.dataSize
                    imSoundElem.duration = msg.soundElem.duration

                    // 传递消息客户端本地路径
                    if (msg.isSelf) {
                        imSoundElem.setPath(msg.soundElem.path)
                    } else {
                        // 非本人发送的语音异步获取下载地址
                        msg.soundElem.getUrl(object : V2TIMValueCallback<String> {
                            override fun onSuccess(url: String?) {
                                imSoundElem.setPath(url ?: "")
                            }

                            // On failure the path is left unset.
                            override fun onError(code: Int, desc: String?) {
                            }
                        })
                    }
                    imSoundElem.uuid = msg.soundElem.uuid
                    v2ImBean.timElem = imSoundElem
                    v2ImBean.imMessageType = ImMessageType.Sound
                }
                // Video, group tips and SNS tips only record their message type. timElem is left
                // unset for them.
                5 -> {
                    v2ImBean.imMessageType = ImMessageType.Video
                }
                6 -> {
                    val imFileElem = IMFileElem()
                    imFileElem.fileName = msg.fileElem.fileName
                    imFileElem.fileSize = msg.fileElem.fileSize
                    imFileElem.uuid = msg.fileElem.uuid
                    v2ImBean.timElem = imFileElem
                    v2ImBean.imMessageType = ImMessageType.File
                }
                7 -> {
                    val imLocationElem = IMLocationElem()
                    imLocationElem.desc = msg.locationElem.desc
                    imLocationElem.latitude = msg.locationElem.latitude
                    imLocationElem.longitude = msg.locationElem.longitude
                    v2ImBean.timElem = imLocationElem
                    v2ImBean.imMessageType = ImMessageType.Location
                }
                8 -> {
                    val imFaceIm = IMFaceIm()
                    imFaceIm.data = msg.faceElem.data
                    imFaceIm.index = msg.faceElem.index
                    v2ImBean.timElem = imFaceIm
                    v2ImBean.imMessageType = ImMessageType.Face
                }
                9 -> {
                    v2ImBean.imMessageType = ImMessageType.GroupTips
                }
                10 -> {
                    v2ImBean.imMessageType = ImMessageType.SNSTips
                }
            }
        }
        // The bean is returned at once, even when a sound download address is still on its way.
        return v2ImBean
    }


}
