/*
 * Declares the Retrofit POST endpoints for search: two recommendation lists keyed only by the
 * caller's uid, and a keyword search that also sends kws. Each is form-url-encoded and yields an
 * Observable of CommonListResult<SearchModel>.
 */
package com.galmeto.base.service.search

import com.quararen.renovace2.thread.RenovaceThread
import com.quararen.renovace2.thread.ThreadStrategy
import com.galmeto.base.bean.SearchModel
import com.galmeto.base.bean.common.CommonListResult

import io.reactivex.Observable

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * Retrofit builds the implementation, and each method returns a cold Observable, so the POST is
 * sent only when the result is subscribed.
 */
interface SearchService {
    /**
     * 推荐主播
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/Search/searchRecommendedAnchor")
    fun searchRecommendedAnchor(@Field("uid") uid: Int): Observable<CommonListResult<SearchModel>>

    /**
     * 人气主榜
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/Search/searchRwRecommendedAnchor")
    fun searchRwRecommendedAnchor(@Field("uid") uid: Int): Observable<CommonListResult<SearchModel>>

    /**
     * 按关键字搜索
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/Search/searchResult")
    fun searchResult(@Field("uid") uid: Int, @Field("kws") kws: String): Observable<CommonListResult<SearchModel>>
}
