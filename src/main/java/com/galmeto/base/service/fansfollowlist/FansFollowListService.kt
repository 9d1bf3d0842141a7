package com.galmeto.base.service.fansfollowlist

import com.quararen.renovace2.thread.RenovaceThread
import com.quararen.renovace2.thread.ThreadStrategy
import com.galmeto.base.bean.CpncernModel
import com.galmeto.base.bean.common.CommonListResult

import io.reactivex.Observable

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * uid is the user whose list is read, mid the one who reads it, cpi the page (from 1).
 */
interface FansFollowListService {
    /**
     * 粉丝列表
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/FansFollowList/getFansList")
    fun getFansList(
        @Field("uid") uid: Int,
        @Field("mid") mid: Int,
        @Field("cpi") cpi: Int
    ): Observable<CommonListResult<CpncernModel>>

    /**
     * 关注列表
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/FansFollowList/getMyConcernList")
    fun getMyConcernList(
        @Field("uid") uid: Int,
        @Field("mid") mid: Int,
        @Field("cpi") cpi: Int
    ): Observable<CommonListResult<CpncernModel>>
}
