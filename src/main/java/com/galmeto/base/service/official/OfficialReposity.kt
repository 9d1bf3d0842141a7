/*
 * Wraps the official-account message calls of OfficialService as RxJava Observables. Each method
 * builds a SimpleDataSource whose apiImply lambda calls apiService and passes the response through
 * listFilterHttpCode or filterHttpCode. It then returns the Observable from startFetchData. The
 * methods share no state, so they can be called in any order.
 */
package com.galmeto.base.service.official

import com.quararen.datasource.SimpleDataSource
import com.quararen.frame.mvvm.architecture.BaseReposity
import com.example.basebean.bean.OfficialMsgBean
import com.galmeto.base.ext.filterHttpCode
import com.galmeto.base.ext.listFilterHttpCode

import io.reactivex.Observable

open class OfficialReposity : BaseReposity<OfficialService>() {

    /**
     * 获取用户的公信号messageList
     */
    fun getOfficialLastMessage(
        uid: Int,
        cpi: Int = 1,
    ): Observable<List<OfficialMsgBean>> {
        // When the caller omits cpi it is 1, and the response list is passed through
        // listFilterHttpCode inside apiImply.
        return SimpleDataSource(
            apiImply = {
                listFilterHttpCode<OfficialMsgBean>(
                    apiService.getOfficialLastMessage(uid, cpi))
            }
        ).startFetchData()
    }


    /**
     * 标记公信号消息已读
     * posi默认为list
     */
    fun markOfficialMessageRead(
        uid: Int,
        cpi: Int,
        posi: String = "list",
    ): Observable<List<OfficialMsgBean>> {
        // posi is "list" when omitted, and the call returns the filtered message list rather than
        // a status value.
        return SimpleDataSource(
            apiImply = {
                listFilterHttpCode<OfficialMsgBean>(
                    apiService.markOfficialMessageRead(uid, cpi, posi))
            }
        ).startFetchData()
    }

    /**
     * Unlike the two list calls, this uses filterHttpCode, so the Observable carries a single
     * String.
     */
    fun getUnReadSystemmsg(uid: Int): Observable<String> {
        return SimpleDataSource<String>(
            apiImply = {
                filterHttpCode<String>(apiService.getUnReadSystemmsg(uid))
            }
        ).startFetchData()
    }
}
