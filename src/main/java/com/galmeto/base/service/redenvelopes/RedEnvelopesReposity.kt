/*
 * Exposes the red envelope endpoints of RedEnvelopesService as RxJava Observables, covering both
 * room and group red envelopes. Each method builds a SimpleDataSource whose lambda calls the
 * matching apiService method and passes the response through an HTTP code filter. It then returns
 * the Observable from startFetchData. The methods share no state beyond the inherited apiService
 * and can be called in any order.
 */
package com.galmeto.base.service.redenvelopes

import com.quararen.datasource.SimpleDataSource
import com.quararen.frame.mvvm.architecture.BaseReposity
import com.galmeto.base.bean.RedEnvelopesAssignConfig
import com.galmeto.base.bean.RedEnvelopesInfo
import com.galmeto.base.bean.RedEnvelopesOpenDetail
import com.galmeto.base.bean.RedEnvelopesOpenResult
import com.galmeto.base.bean.RedpacketModel
import com.galmeto.base.bean.RoomRedpackOpenResult
import com.galmeto.base.bean.common.CommonParseModel
import com.galmeto.base.ext.filterHttpCode
import com.galmeto.base.ext.onlyFilterHttpCode
import io.reactivex.Observable

/**
 * The type argument makes the apiService inherited from BaseReposity a RedEnvelopesService, so
 * every call below resolves against that interface.
 */
open class RedEnvelopesReposity : BaseReposity<RedEnvelopesService>() {
    fun getRedConfig(): Observable<RedEnvelopesAssignConfig> {
        return SimpleDataSource<RedEnvelopesAssignConfig> {
            filterHttpCode(apiService.getRedConfig())
        }.startFetchData()
    }

    fun sendRoomRedPack(uid: Int, auid: String, nick: String, coin: String, num: String, type: String): Observable<RedpacketModel> {
        return SimpleDataSource<RedpacketModel> {
            filterHttpCode(apiService.sendRoomRedPack(uid, auid, nick, coin, num, type))
        }.startFetchData()
    }

    /**
     * Unlike the other methods, this one uses onlyFilterHttpCode, and its Observable keeps the
     * CommonParseModel wrapper around RoomRedpackOpenResult instead of emitting the bare result
     * type.
     */
    fun openRoomRedPack(uid: Int, flag: String): Observable<CommonParseModel<RoomRedpackOpenResult>> {
        return SimpleDataSource<CommonParseModel<RoomRedpackOpenResult>> {
            onlyFilterHttpCode(apiService.openRoomRedPack(uid, flag))
        }.startFetchData()
    }

    fun sendGroupRed(sender: Int, group_id: String, total_money: String, total_num: String, send_word: String): Observable<RedEnvelopesInfo> {
        return SimpleDataSource<RedEnvelopesInfo> {
            filterHttpCode(apiService.sendGroupRed(sender, group_id, total_money, total_num, send_word))
        }.startFetchData()
    }

    /**
     * Arguments reach the service in the order received, and here group_id comes before
     * group_red_id.
     */
    fun checkRedPackStatus(geter: Int, nickname: String, group_id: String, group_red_id: String, sender: String): Observable<RedEnvelopesOpenResult> {
        return SimpleDataSource<RedEnvelopesOpenResult> {
            filterHttpCode(apiService.checkRedPackStatus(geter, nickname, group_id, group_red_id, sender))
        }.startFetchData()
    }

    fun queryRedEnvelopes(uid: Int, group_red_ids: String): Observable<RedEnvelopesInfo> {
        return SimpleDataSource<RedEnvelopesInfo> {
            filterHttpCode(apiService.queryRedEnvelopes(uid,group_red_ids))
        }.startFetchData()
    }
    /**
     * The order here is group_red_id then group_id, the reverse of checkRedPackStatus, so callers
     * must follow this signature rather than the neighbouring one.
     */
    fun receiveGroupRed(geter: Int, nickname: String, group_red_id: String, group_id: String, sender: String): Observable<RedEnvelopesOpenResult> {
        return SimpleDataSource<RedEnvelopesOpenResult> {
            filterHttpCode(apiService.receiveGroupRed(geter, nickname, group_red_id,group_id,sender))
        }.startFetchData()
    }

    fun getGroupRedList(uid: Int, group_id: String, group_red_id: String): Observable<RedEnvelopesOpenDetail> {
        return SimpleDataSource<RedEnvelopesOpenDetail> {
            filterHttpCode(apiService.getGroupRedList(uid, group_id,group_red_id))
        }.startFetchData()
    }
}
