/*
 * Exposes the live-streaming server calls as RxJava Observables. Each method hands a lambda that
 * calls the inherited apiService to a new SimpleDataSource, and returns what startFetchData
 * produces. No state is kept between calls, so callers may use the methods in any order. The
 * helper applied inside the lambda sets the result shape: listFilterHttpCode yields a bare List,
 * filterHttpCode a single bean, listOnlyFilterHttpCode a CommonListResult and onlyFilterHttpCode a
 * CommonParseModel, while getAvRoom applies none.
 */
package com.galmeto.base.service.live

import com.quararen.datasource.SimpleDataSource
import com.quararen.frame.mvvm.architecture.BaseReposity
import com.galmeto.base.bean.AvRoomResponse
import com.galmeto.base.bean.BannerModel
import com.galmeto.base.bean.EntenModel
import com.galmeto.base.bean.HomeTextBean
import com.example.basebean.bean.LiveModel
import com.galmeto.base.bean.MangerModel
import com.galmeto.base.bean.NearAllBean
import com.galmeto.base.bean.PKRankModel
import com.galmeto.base.bean.RaceBean
import com.galmeto.base.bean.RaceStartBean
import com.galmeto.base.bean.RandomQuestionBean
import com.galmeto.base.bean.RankingListModel
import com.galmeto.base.bean.common.CommonListResult
import com.galmeto.base.bean.common.CommonParseModel
import com.galmeto.base.ext.filterHttpCode
import com.galmeto.base.ext.listFilterHttpCode
import com.galmeto.base.ext.listOnlyFilterHttpCode
import com.galmeto.base.ext.onlyFilterHttpCode

import io.reactivex.Observable

/**
 * The LiveService type argument makes apiService inside every lambda resolve to that service's
 * endpoints; the class declares no fields of its own.
 */
class LiveReposity : BaseReposity<LiveService>() {


    /**
     * Callers that omit v send 28; uid and posi are forwarded unchanged.
     */
    fun liveList(
        uid: String,
        posi: String,
        v: Int = 28
    ): Observable<List<LiveModel>> {
        // The request sits in a lambda rather than being made here, so SimpleDataSource decides
        // when it runs; listFilterHttpCode lets the Observable emit the list itself rather than a
        // wrapper.
        return SimpleDataSource(apiCall = {
            apiService.liveList(uid, posi, v).listFilterHttpCode()
        }).startFetchData()
    }

    /**
     * Same shape and same default v as liveList, but aimed at the rwLiveList endpoint.
     */
    fun rwLiveList(
        uid: String,
        posi: String,
        v: Int = 28
    ): Observable<List<LiveModel>> {
        return SimpleDataSource(apiCall = {
            apiService.rwLiveList(uid, posi, v).listFilterHttpCode()
        }).startFetchData()
    }

    fun liveGuanzhuList(uid: String): Observable<List<LiveModel>> {
        return SimpleDataSource(apiCall = {
            apiService.liveGuanzhuList(uid).listFilterHttpCode()
        }).startFetchData()
    }

    /**
     * The coordinates stay strings and are neither parsed nor range-checked here, so bad values
     * reach the server as they are.
     */
    fun newFollowList(
        uid: String,
        longitude: String,
        latitude: String
    ): Observable<List<LiveModel>> {
        return SimpleDataSource(apiCall = {
            apiService.newFollowList(uid, longitude, latitude).listFilterHttpCode()
        }).startFetchData()
    }

    /**
     * 附近列表
     */
    fun nearbyList(
        uid: String,
        longitude: String,
        latitude: String
    ): Observable<NearAllBean> {
        // filterHttpCode is used instead of the list helper because this endpoint returns one
        // NearAllBean, not a list.
        return SimpleDataSource(apiCall = {
            apiService.nearbyList(uid, longitude, latitude).filterHttpCode()
        }).startFetchData()
    }

    /**
     * 新的附近
     */
    fun rwNewNearbyList(
        uid: String,
        longitude: String,
        latitude: String
    ): Observable<NearAllBean> {
        return SimpleDataSource(apiCall = {
            apiService.rwNewNearbyList(uid, longitude, latitude).filterHttpCode()
        }).startFetchData()
    }

    /**
     * 获取banner
     */
    fun getHotLiveBanner(uid: String): Observable<List<BannerModel>> {
        return SimpleDataSource(apiCall = {
            apiService.getHotLiveBanner(uid).listFilterHttpCode()
        }).startFetchData()
    }

    fun homeText(uid: String): Observable<List<HomeTextBean>> {
        return SimpleDataSource(apiCall = {
            apiService.homeText(uid).listFilterHttpCode()
        }).startFetchData()
    }

    fun getEntenModel(
        auid: String,
        rid: String,
        secret: String,
        uid: Int
    ): Observable<EntenModel> {
        return SimpleDataSource(apiCall = {
            apiService.getEntenModel(auid, rid, secret, uid).filterHttpCode()
        }).startFetchData()
    }

    /**
     * Emits the CommonListResult wrapper with an untyped element, so callers get the wrapper
     * fields rather than a plain list; getGroupManagerBlack below takes the same six arguments in
     * the same order but types its rows as MangerModel.
     */
    fun getGroupManage(
        cpi: Int,
        uid: String,
        adminUid: String,
        command: String,
        type: String,
        dellUid: Int
    ): Observable<CommonListResult<Any>> {
        return SimpleDataSource(apiCall = {
            apiService.getGroupManage(cpi, uid, adminUid, command, type, dellUid).listOnlyFilterHttpCode()
        }).startFetchData()
    }


    fun getGroupManagerBlack(
        cpi: Int,
        uid: String,
        adminUid: String,
        command: String,
        type: String,
        dellUid: Int
    ): Observable<CommonListResult<MangerModel>> {
        return SimpleDataSource(apiCall = {
            apiService.getGroupManagerBlack(cpi, uid, adminUid, command, type, dellUid).listOnlyFilterHttpCode()
        }).startFetchData()
    }

    /**
     * 返回原始响应，不过滤 http code
     */
    fun getAvRoom(uid: Int): Observable<AvRoomResponse> {
        // Because no helper is applied, subscribers receive AvRoomResponse exactly as the service
        // declares it and must read any status it carries themselves.
        return SimpleDataSource(apiCall = {
            apiService.getAvRoom(uid)
        }).startFetchData()
    }

    fun getRankingList(
        uid: Int,
        posi: String,
        type: String
    ): Observable<CommonListResult<RankingListModel>> {
        // listOnlyFilterHttpCode keeps the CommonListResult wrapper, so callers see its fields
        // along with the RankingListModel rows.
        return SimpleDataSource(apiCall = {
            apiService.getRankingList(uid, posi, type).listOnlyFilterHttpCode()
        }).startFetchData()
    }


    /**
     * onlyFilterHttpCode keeps the CommonParseModel wrapper instead of unwrapping to a bare
     * PKRankModel.
     */
    fun getPKRanking(uid: Int, type: String): Observable<CommonParseModel<PKRankModel>> {
        return SimpleDataSource(apiCall = {
            apiService.getPKRanking(uid, type).onlyFilterHttpCode()
        }).startFetchData()
    }

    /**
     * setHideRank and cancelHideRank take identical arguments and differ only in the endpoint
     * called; the Any payload gives callers no typed result to read.
     */
    fun setHideRank(uid: Int, posi: String, auid: String): Observable<Any> {
        return SimpleDataSource(apiCall = {
            apiService.setHideRank(uid, posi, auid).filterHttpCode()
        }).startFetchData()
    }

    /**
     * 取消隐身
     */
    fun cancelHideRank(uid: Int, posi: String, auid: String): Observable<Any> {
        return SimpleDataSource(apiCall = {
            apiService.cancelHideRank(uid, posi, auid).filterHttpCode()
        }).startFetchData()
    }

    fun getNewUserAnchorPush(uid: Int): Observable<List<LiveModel>> {
        return SimpleDataSource(apiCall = {
            apiService.getNewUserAnchorPush(uid).listFilterHttpCode()
        }).startFetchData()
    }

    /**
     * Like the hide-rank calls, this emits Any, so subscribers can only react to success or error,
     * not to a typed value.
     */
    fun addClickFunctionNum(uid: Int, posi: String, type: String): Observable<Any> {
        return SimpleDataSource(apiCall = {
            apiService.addClickFunctionNum(uid, posi, type).filterHttpCode()
        }).startFetchData()
    }

    /**
     * 推荐主播列表
     */
    fun getTjAnchorList(auid: String): Observable<List<LiveModel>> {
        return SimpleDataSource(apiCall = {
            apiService.getTjAnchorList(auid).listFilterHttpCode()
        }).startFetchData()
    }

    /**
     * ids travels as one string, so joining several ids into it is the caller's job.
     */
    fun randRmListLive(uid: String, ids: String): Observable<List<LiveModel>> {
        return SimpleDataSource(apiCall = {
            apiService.randRmListLive(uid, ids).listFilterHttpCode()
        }).startFetchData()
    }

    fun luckView(room_uid: String): Observable<RaceBean> {
        return SimpleDataSource(apiCall = {
            apiService.luckView(room_uid).filterHttpCode()
        }).startFetchData()
    }

    /**
     * All six values are forwarded as strings in this order, including coin_num, and none is
     * validated here.
     */
    fun luckAnnounce(
        room_uid: String,
        dell_uid: String,
        type_id: String,
        coin_num: String,
        grab_id: String,
        num_limit_id: String
    ): Observable<Any> {
        return SimpleDataSource(apiCall = {
            apiService.luckAnnounce(room_uid, dell_uid, type_id, coin_num, grab_id, num_limit_id).filterHttpCode()
        }).startFetchData()
    }

    /**
     * luckView and luckDexctxt both take only room_uid but parse into different beans, RaceBean
     * and RaceStartBean.
     */
    fun luckDexctxt(room_uid: String): Observable<RaceStartBean> {
        return SimpleDataSource(apiCall = {
            apiService.luckDexctxt(room_uid).filterHttpCode()
        }).startFetchData()
    }

    /**
     * The only method with no parameters; it still goes through SimpleDataSource and
     * listFilterHttpCode like the other list calls.
     */
    fun getRandomQuestion(): Observable<List<RandomQuestionBean>> {
        return SimpleDataSource(apiCall = {
            apiService.getRandomQuestion().listFilterHttpCode()
        }).startFetchData()
    }

}
