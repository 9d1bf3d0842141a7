/*
 * Builds the entries of the chat input's plus panel; each getter creates a new OperateAction on
 * every read, identified by its type and an Intent action string.
 */
package com.galmeto.module.chat

import android.content.Intent
import com.galmeto.chatinput.bean.OperateAction

/**
 * 聊天输入框“+”面板里的操作
 */
object OperateActionFactory {

    val picAction: OperateAction
        get() = OperateAction().apply {
            icon = R.drawable.chat_action_pic
            title = "相册"
            operateType = OperateAction.OperateType.TYPE_PIC
            intent = Intent("action_pic")
        }

    val camareAction: OperateAction
        get() = OperateAction().apply {
            icon = R.drawable.chat_action_camera
            title = "相机"
            operateType = OperateAction.OperateType.TYPE_CAMERA
            intent = Intent("action_camare")
        }
}
