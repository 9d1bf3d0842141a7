/*
 * Callbacks for a tap or long press on a chat row's avatar, each given that row's message.
 */
package com.galmeto.im

import android.content.Context
import com.example.basebean.bean.im.msg.IMMessage

/**
 * 聊天行头像的点击、长按
 */
interface SessionEventListener {
    fun onAvatarClicked(context: Context, message: IMMessage<*>)

    fun onAvatarLongClicked(context: Context, message: IMMessage<*>)
}
