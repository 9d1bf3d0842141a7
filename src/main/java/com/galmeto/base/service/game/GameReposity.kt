/*
 * Turns each game service endpoint into an Observable by wrapping the apiService call in a new
 * SimpleDataSource and calling startFetchData. Arguments are forwarded unchanged, so the
 * repository applies no checks to counts or flags such as is_free. The response filter follows the
 * result shape: filterHttpCode for single nullable objects, listFilterHttpCode for plain lists,
 * listOnlyFilterHttpCode for CommonListResult pages, and onlyFilterHttpCode for a CommonParseModel
 * wrapper. Apart from gameLevel's cache provider, no state is kept between calls.
 */
package com.galmeto.base.service.game

import com.quararen.datasource.FetchStrategy
import com.quararen.datasource.SimpleDataSource
import com.quararen.frame.mvvm.architecture.BaseReposity
import com.galmeto.base.bean.FortifiedProp
import com.galmeto.base.bean.FortifiedResult
import com.galmeto.base.bean.GameTurnplate
import com.example.basebean.bean.LuckyPanResult
import com.galmeto.base.bean.LuckyRecord
import com.galmeto.base.bean.MopointsBean
import com.galmeto.base.bean.TurnplateTechfit
import com.galmeto.base.bean.common.CommonListResult
import com.galmeto.base.bean.common.CommonParseModel
import com.galmeto.base.ext.filterHttpCode
import com.galmeto.base.ext.listFilterHttpCode
import com.galmeto.base.ext.listOnlyFilterHttpCode
import com.galmeto.base.ext.onlyFilterHttpCode
import com.galmeto.base.service.provide.GameTurnplateProvide

import io.reactivex.Observable

/**
 * Every method returns a nullable Observable, the single-value ones of a nullable value, so callers
 * null-check twice.
 * Only gameLevel uses a cache.
 */
open class GameReposity : BaseReposity<GameService>() {

    /**
     * type, num and is_free are Ints forwarded without range checks, so a zero or negative num
     * reaches the service unchanged.
     */
    fun buyTurnplate(uid: Int,
                     auid: Int,
                     type: Int,
                     num: Int,
                     is_free: Int): Observable<LuckyPanResult?>? =
            SimpleDataSource(apiServiceFetchData = {
                apiService.buyTurnplate(uid, auid, type, num, is_free).filterHttpCode()
            }).startFetchData()


    fun getIntensifyPot(uid: Int): Observable<List<FortifiedProp>>? =//锅装备列表
            SimpleDataSource(apiServiceFetchData = {
                apiService.getIntensifyPot(uid).listFilterHttpCode()
            }).startFetchData()


    fun setIntensifyPot(uid: Int,
                        auid: Int,
                        recordId: Int,
                        is_free: Int):
        Observable<FortifiedResult?>? =
            SimpleDataSource(apiServiceFetchData = {
                apiService.setIntensifyPot(uid, auid, recordId, is_free).filterHttpCode()
            }).startFetchData()


    fun getTurnplateRecordLog(uid: Int, cpi: Int):
        Observable<CommonListResult<LuckyRecord>>? =
            SimpleDataSource(apiServiceFetchData = {
                apiService.getTurnplateRecordLog(uid, cpi).listOnlyFilterHttpCode()
            }).startFetchData()

    /**
     * This overload takes no uid and calls the service's cpi-only variant, so that endpoint
     * decides which records come back.
     */
    fun getTurnplateRecordLog(cpi: Int):
        Observable<CommonListResult<LuckyRecord>>? =
            SimpleDataSource(apiServiceFetchData = {
                apiService.getTurnplateRecordLog(cpi).listOnlyFilterHttpCode()
            }).startFetchData()


    /**
     * onlyFilterHttpCode keeps the CommonParseModel wrapper around MopointsBean for the caller,
     * and type is a String that is passed through as is.
     */
    fun getMopoints(uid: Int,type:String):
        Observable<CommonParseModel<MopointsBean>>? =
            SimpleDataSource(apiServiceFetchData = {
                apiService.getMopoints(uid,type).onlyFilterHttpCode()
            }).startFetchData()


    fun getTurnplateTechfit(uid: Int):
        Observable<TurnplateTechfit?>? =
            SimpleDataSource(apiServiceFetchData = {
                apiService.getTurnplateTechfit(uid).filterHttpCode()
            }).startFetchData()




    /**
     * GameTurnplateProvide serves as the cache provider and FetchStrategy.CacheFirst as the
     * strategy SimpleDataSource applies, and a new provider instance is created on every call.
     */
    fun gameLevel(uid: Int): Observable<GameTurnplate?>? =
            SimpleDataSource(cacheProvide = GameTurnplateProvide(),
                fetchStrategy = FetchStrategy.CacheFirst,
                apiServiceFetchData = {
                    apiService.gameLevel(uid).filterHttpCode()
                }).startFetchData()





}
