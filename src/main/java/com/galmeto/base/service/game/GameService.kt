/*
 * Declares the turntable game endpoints as a Retrofit interface, with one form-encoded POST to
 * /Game/<method> per call, each marked to observe on ThreadStrategy.MAIN through RenovaceThread.
 * Replies arrive as an RxJava Observable of CommonParseModel for single results or
 * CommonListResult for list pages such as pot equipment and draw records. Several results are
 * typed nullable (LuckyPanResult?, FortifiedResult?, TurnplateTechfit?, GameTurnplate?), so
 * subscribers must cope with a reply that has no data. buyTurnplate and setIntensifyPot both send
 * is_free as an Int field alongside uid and auid. The methods hold no shared state and need no
 * call order.
 */
package com.galmeto.base.service.game

import com.quararen.renovace2.thread.RenovaceThread
import com.quararen.renovace2.thread.ThreadStrategy
import com.example.basebean.bean.LuckyPanResult
import com.galmeto.base.bean.FortifiedProp
import com.galmeto.base.bean.FortifiedResult
import com.galmeto.base.bean.GameTurnplate
import com.galmeto.base.bean.LuckyRecord
import com.galmeto.base.bean.MopointsBean
import com.galmeto.base.bean.TurnplateTechfit
import com.galmeto.base.bean.common.CommonListResult
import com.galmeto.base.bean.common.CommonParseModel

import io.reactivex.Observable

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * 转盘游戏。Paths begin with a slash, so Retrofit resolves them against the host root.
 */
interface GameService {
    /**
     * 转盘抽奖
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/Game/buyTurnplate")
    fun buyTurnplate(@Field("uid") uid: Int, @Field("auid") auid: Int, @Field("type") type: Int,
                     @Field("num") num: Int, @Field("is_free") is_free: Int): Observable<CommonParseModel<LuckyPanResult?>>

    /**
     * 锅装备列表
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/Game/getIntensifyPot")
    fun getIntensifyPot(@Field("uid") uid: Int): Observable<CommonListResult<FortifiedProp>>

    /**
     * 强化锅装备
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/Game/setIntensifyPot")
    fun setIntensifyPot(@Field("uid") uid: Int, @Field("auid") auid: Int, @Field("recordId") recordId: Int,
                        @Field("is_free") is_free: Int): Observable<CommonParseModel<FortifiedResult?>>

    /**
     * 抽奖记录
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/Game/getTurnplateRecordLog")
    fun getTurnplateRecordLog(@Field("uid") uid: Int, @Field("cpi") cpi: Int): Observable<CommonListResult<LuckyRecord>>

    /**
     * Overloads the record-log call above on the same path but sends only cpi, leaving uid out of
     * the form body. Kotlin picks between the two by argument count, so getTurnplateRecordLog(2)
     * reaches this one and getTurnplateRecordLog(uid, 2) reaches the other.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/Game/getTurnplateRecordLog")
    fun getTurnplateRecordLog(@Field("cpi") cpi: Int): Observable<CommonListResult<LuckyRecord>>

    /**
     * 积分
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/Game/getMopoints")
    fun getMopoints(@Field("uid") uid: Int, @Field("type") type: String): Observable<CommonParseModel<MopointsBean>>

    /**
     * 强化信息
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/Game/getTurnplateTechfit")
    fun getTurnplateTechfit(@Field("uid") uid: Int): Observable<CommonParseModel<TurnplateTechfit?>>

    /**
     * 转盘等级
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/Game/gameLevel")
    fun gameLevel(@Field("uid") uid: Int): Observable<CommonParseModel<GameTurnplate?>>
}
