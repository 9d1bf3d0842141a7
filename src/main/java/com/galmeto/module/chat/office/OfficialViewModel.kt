/*
 * Fetches one page of official notifications for the current user through OfficialReposity and
 * publishes it in officialMsgBeanLiveData. If the fetch or the later read mark fails, that field
 * is set to null, so observers must handle null as well as a list.
 */
package com.galmeto.module.chat.office

import android.app.Application
import android.os.Bundle

import androidx.lifecycle.MutableLiveData

import com.example.basebean.bean.OfficialMessageBean
import com.example.basebean.bean.OfficialMsgBean
import com.quararen.frame.mvvm.architecture.BaseViewModel
import com.galmeto.base.helper.UserInfoManager
import com.galmeto.base.service.official.OfficialReposity

/**
 * @Description:官方通知viewmodel
 *
 */
class OfficialViewModel(application: Application, data: Bundle?) :
    BaseViewModel(application, data) {

    fun get() {

    }

    /*
    获取第 cpi 页官方通知并标记已读，失败时清空通知数据
    */
    fun getOfficialMsgListAndMarkRead(cpi: Int) {
        // Loads page cpi for the current user and posts it, then marks that page read.
        getRepo(OfficialReposity::class.java)
            .getOfficialLastMessage(UserInfoManager.getUserId(), cpi)
            .subscribe({
                officialMsgBeanLiveData.value = it
                // Runs only in the success callback, after the page is published, so a failed
                // fetch never marks anything read.
                markRead(cpi)
            }, {
                officialMsgBeanLiveData.value = null
            })
    }

    private fun markRead(cpi: Int) {
        getRepo(OfficialReposity::class.java)
            .markOfficialMessageRead(UserInfoManager.getUserId(), cpi)
            .subscribe({
            }, {
                officialMsgBeanLiveData.value = null
            })
    }

    val officialListLiveData by lazy { MutableLiveData<List<OfficialMessageBean>>() }
    val officialMsgBeanLiveData by lazy { MutableLiveData<List<OfficialMsgBean>>() }
}
