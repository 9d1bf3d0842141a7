/*
 * Declares the fan-group endpoints as a Retrofit interface. Each method becomes a form-encoded
 * POST to /FanGroup/<method>, with each @Field sent under the name given in its annotation. Every
 * method sends uid, and most also send auid. Each call returns an RxJava Observable that wraps the
 * reply in CommonParseModel for single objects or CommonListResult for lists, and each carries
 * RenovaceThread with observeThread set to ThreadStrategy.MAIN. The methods share no state and
 * need no particular call order.
 */
package com.galmeto.base.service.fanggroup

import com.quararen.renovace2.thread.RenovaceThread
import com.quararen.renovace2.thread.ThreadStrategy
import com.galmeto.base.bean.ChatRoomListBean
import com.galmeto.base.bean.FanMemberBean
import com.galmeto.base.bean.FanModelBean
import com.galmeto.base.bean.FinishTask
import com.galmeto.base.bean.GroupGoalBean
import com.galmeto.base.bean.MemberData
import com.galmeto.base.bean.PrivilegeBean
import com.galmeto.base.bean.RealLoveBean
import com.galmeto.base.bean.common.CommonListResult
import com.galmeto.base.bean.common.CommonParseModel

import io.reactivex.Observable

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * Retrofit reads these annotations to build each request, so a field's string must match the key
 * the server reads, while a parameter's Kotlin type only changes how the value is written. For
 * example, getFansGroupManagement sends cpi and limit as Int and getFansMember sends them as
 * String, yet form encoding writes both as text, such as cpi=2&limit=20. finishFansGroupTask
 * declares its data as FinishTask?, so subscribers must handle a reply that carries no task body.
 */
interface FanGroupService {
    /**
     * 粉丝团称号信息
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/FanGroup/getFansTitleInfo")
    fun getFansTitleInfo(@Field("uid") uid: Int, @Field("auid") auid: Int): Observable<CommonParseModel<RealLoveBean>>

    /**
     * 粉丝团总榜/周榜
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/FanGroup/getAllFansTotalList")
    fun getAllFansTotalList(@Field("uid") uid: Int, @Field("isTotal") isTotal: Int): Observable<CommonParseModel<MemberData>>

    /**
     * 我加入的粉丝团
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/FanGroup/getHomeFansGroupPage")
    fun getHomeFansGroupPage(@Field("uid") uid: Int): Observable<CommonListResult<FanModelBean>>

    /**
     * 退出粉丝团
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/FanGroup/goOutFanGroup")
    fun goOutFanGroup(@Field("uid") uid: Int, @Field("auid") auid: Int): Observable<CommonParseModel<Any>>

    /**
     * 粉丝团管理
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/FanGroup/getFansGroupManagement")
    fun getFansGroupManagement(@Field("uid") uid: Int, @Field("auid") auid: Int, @Field("cpi") cpi: Int, @Field("limit") limit: Int): Observable<CommonParseModel<ChatRoomListBean>>

    /**
     * 粉丝团任务
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/FanGroup/getFansGroupTask")
    fun getFansGroupTask(@Field("uid") uid: Int, @Field("auid") auid: Int): Observable<CommonListResult<GroupGoalBean>>

    /**
     * 完成粉丝团任务
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/FanGroup/finishFansGroupTask")
    fun finishFansGroupTask(@Field("uid") uid: Int, @Field("auid") auid: Int, @Field("taskid") taskid: Int): Observable<CommonParseModel<FinishTask?>>

    /**
     * 粉丝团特权
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/FanGroup/getFansGroupPrivilegePage")
    fun getFansGroupPrivilegePage(@Field("uid") uid: Int, @Field("auid") auid: Int): Observable<CommonListResult<PrivilegeBean>>

    /**
     * 粉丝团成员
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/FanGroup/getFansMember")
    fun getFansMember(@Field("uid") uid: Int, @Field("auid") auid: Int, @Field("cpi") cpi: String, @Field("limit") limit: String): Observable<CommonParseModel<FanMemberBean>>
}
