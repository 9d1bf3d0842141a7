/*
 * Loads the IM conversation list into customConvListLiveData and keeps an ImConversationListener
 * registered only while the page is resumed. Registration is tied to onResume and onPause, and
 * onCleared removes the listener once more in case the ViewModel is cleared while it is still
 * registered.
 */
package com.galmeto.module.chat.conv

import android.app.Application
import android.os.Bundle

import androidx.lifecycle.MutableLiveData

import com.example.basebean.bean.im.IMConversationItem
import com.example.libv2im.ImConversationListener
import com.galmeto.base.CommonViewModel
import com.im.libim.IMManagerUser
import com.tencent.imsdk.v2.V2TIMManager

/**
 * @Description:会话列表viewmodel：IM 会话列表；消息页顶部的一排用户沿用 CommonViewModel 的查询
 *
 */
class ConversationViewModel(application: Application, data: Bundle?) :
    CommonViewModel(application, data) {

    val customConvListLiveData by lazy { MutableLiveData<ArrayList<IMConversationItem>>() }

    /**
     * 会话变化转给 ImMessageListenerManager.refreshMessageListenerList（消息页在其中）
     */
    private val conversationListener = ImConversationListener()

    /**
     * 拉取会话列表（最近的一页，按最后消息时间倒序）。IM 未初始化时不拉取
     */
    fun startFetch() {
        // Each fetch replaces the whole list in the LiveData.
        IMManagerUser.iMMessageOperator?.getConversationList {
            customConvListLiveData.value = it
        }
    }

    /**
     * 页面可见时监听会话变化；不可见期间的变化由回到页面时的 startFetch 拉回
     */
    override fun onResume() {
        // Added on every resume, so each call must be matched by the removal in onPause.
        V2TIMManager.getConversationManager().addConversationListener(conversationListener)
    }

    override fun onPause() {
        V2TIMManager.getConversationManager().removeConversationListener(conversationListener)
    }

    override fun onCleared() {
        super.onCleared()
        V2TIMManager.getConversationManager().removeConversationListener(conversationListener)
    }
}
