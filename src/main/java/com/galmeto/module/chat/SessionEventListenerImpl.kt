/*
 * Implements SessionEventListener with empty handlers, so clicking or long-clicking a message
 * avatar does nothing.
 */
package com.galmeto.module.chat

import android.content.Context
import com.example.basebean.bean.im.msg.IMMessage
import com.galmeto.im.SessionEventListener

class SessionEventListenerImpl : SessionEventListener {
    override fun onAvatarClicked(context: Context, message: IMMessage<*>) {

    }

    override fun onAvatarLongClicked(context: Context, message: IMMessage<*>) {
    }
}
