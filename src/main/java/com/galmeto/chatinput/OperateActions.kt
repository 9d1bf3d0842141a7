/*
 * Builds the send button's action: a text-type OperateAction whose intent action is what clicks
 * are told apart by.
 */
package com.galmeto.chatinput

import android.content.Intent
import com.galmeto.chatinput.bean.OperateAction

/**
 * 发送按钮对应的文字操作
 */
fun createTextOperateAction(): OperateAction = OperateAction().apply {
    operateName = "文字"
    title = "发送"
    operateType = OperateAction.OperateType.TYPE_TEXT
    intent = Intent("action_input_text")
}
