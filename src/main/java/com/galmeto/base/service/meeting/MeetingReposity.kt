/*
 * Exposes four meeting-related server calls as Observables of their payload types. Each method
 * hands SimpleDataSource a lambda that calls the matching apiService method and passes its wrapped
 * response through filterHttpCode. startFetchData then returns the Observable the caller
 * subscribes to.
 */
package com.galmeto.base.service.meeting

import com.quararen.datasource.SimpleDataSource
import com.quararen.frame.mvvm.architecture.BaseReposity
import com.galmeto.base.bean.CanSendMessageBean
import com.galmeto.base.bean.yuedu.FreeMeetingBean
import com.galmeto.base.bean.yuedu.MeetingModel
import com.galmeto.base.bean.yuedu.MeetingNumBean
import com.galmeto.base.ext.filterHttpCode

import io.reactivex.Observable

/**
 * Open so it can be subclassed; apiService comes from BaseReposity, typed by MeetingService.
 */
open class MeetingReposity : BaseReposity<MeetingService>() {
    /**
     * 翻牌
     */
    fun reqFlopCard(uid: Int, app: Int): Observable<MeetingModel> {
        return SimpleDataSource {
            // The service returns an Observable of CommonParseModel with a nullable MeetingModel,
            // and app is sent as its own form field beside uid.
            filterHttpCode(apiService.reqFlopCard(uid,app))
        }.startFetchData()
    }

    /**
     * 是否免费
     */
    fun reqIsFirstFree(uid: Int): Observable<FreeMeetingBean> {
        return SimpleDataSource {
            filterHttpCode(apiService.reqIsFirstFree(uid))
        }.startFetchData()
    }

    /**
     * 获取翻牌次数
     */
    fun reqFlopNum(uid: Int): Observable<MeetingNumBean> {
        return SimpleDataSource {
            filterHttpCode(apiService.reqFlopNum(uid))
        }.startFetchData()
    }
    /**
     * 判断用户阅读漫画是否免费
     */
    fun readerManhuaIsFree(uid: String): Observable<CanSendMessageBean> {
        // The String uid is forwarded unchanged, as the service signature requires.
        return SimpleDataSource {
            filterHttpCode(apiService.readerManhuaIsFree(uid))
        }.startFetchData()
    }
}
