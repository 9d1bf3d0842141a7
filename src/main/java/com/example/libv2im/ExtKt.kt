/*
 * Builds a short display string for a V2TIMMessage: text, custom and any other element types go
 * through MessageReceiver.parseTimMessage, images and sounds get fixed bracketed labels, and a
 * non-positive element type gives an empty string.
 */
package com.example.libv2im

import com.tencent.imsdk.v2.V2TIMMessage

/**
 * The same text as msg.getShowMsg(), for callers that pass the message as an argument.
 */
@JvmName("showMsgOf")
fun getShowMsg(msg: V2TIMMessage): String = msg.getShowMsg()

fun V2TIMMessage.getShowMsg(): String {
    return if (elemType <= 0) {
        ""
    } else {
        when (elemType) {
            // When parsing returns null or has no show content, an empty string is used.
            V2TIMMessage.V2TIM_ELEM_TYPE_TEXT -> MessageReceiver.parseTimMessage(this)?.convShowContent ?:""
            V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM -> MessageReceiver.parseTimMessage(this)?.convShowContent ?:""
            V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE -> "[图片]"
            V2TIMMessage.V2TIM_ELEM_TYPE_SOUND -> "[语音]"
            else -> MessageReceiver.parseTimMessage(this)?.convShowContent ?:""
        }
    }
}
