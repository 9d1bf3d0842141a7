package com.galmeto.module.chat.conv

import android.app.Application
import android.os.Bundle

import androidx.lifecycle.MutableLiveData

import com.alibaba.fastjson.JSON
import com.example.basebean.bean.UserInfoSubBean
import com.example.basebean.bean.im.IMConversationItem
import com.example.libv2im.ImConversationListener
import com.galmeto.base.AppBaseViewModel
import com.galmeto.base.helper.UserInfoManager
import com.galmeto.base.service.sub_http.HttpReposity
import com.im.libim.IMManagerUser
import com.tencent.imsdk.v2.V2TIMManager

/**
 * @Description:会话列表viewmodel：IM 会话列表，和消息页顶部的一排用户
 *
 */
class ConversationViewModel(application: Application, data: Bundle?) :
    AppBaseViewModel(application, data) {

    val msgHeadLiveData by lazy { MutableLiveData<List<UserInfoSubBean>>() }
    val customConvListLiveData by lazy { MutableLiveData<ArrayList<IMConversationItem>>() }

    /**
     * 会话变化转给 ImMessageListenerManager.refreshMessageListenerList（消息页在其中）
     */
    private val conversationListener = ImConversationListener()

    /**
     * 拉取会话列表（最近的一页，按最后消息时间倒序）。IM 未初始化时不拉取
     */
    fun startFetch() {
        IMManagerUser.iMMessageOperator?.getConversationList {
            customConvListLiveData.value = it
        }
    }

    /**
     * 页面可见时监听会话变化；不可见期间的变化由回到页面时的 startFetch 拉回
     */
    override fun onResume() {
        V2TIMManager.getConversationManager().addConversationListener(conversationListener)
    }

    override fun onPause() {
        V2TIMManager.getConversationManager().removeConversationListener(conversationListener)
    }

    override fun onCleared() {
        super.onCleared()
        V2TIMManager.getConversationManager().removeConversationListener(conversationListener)
    }

    /**
     * 顶部的一排用户：数据表里除自己外最新注册的至多 200 个用户
     */
    fun getMessageHeadUser() {
        getRepo(HttpReposity::class.java)!!.getData(
            "YOUR_APP_KEY",
            "new_51manhua_userinfo",
            "and",
            "1",
            "200",
            "0",
            JSON.toJSONString(listOf(listOf("userId", "NE", "" + UserInfoManager.getSubUserInfo()?.userId))),
            "[\"id DESC\"]"
        )
            .subscribe({ s ->
                val check = checkXiaobaiList(s, UserInfoSubBean::class.java)
                if (check.first == 0) {
                    msgHeadLiveData.value = check.second
                }
            }, { it.printStackTrace() })
    }
}
