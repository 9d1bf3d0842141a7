/*
 * Declares the Retrofit calls for short posts: a paged list, two ways to publish, and a per-user
 * count query. dynamicList posts eight form fields, with its Int values sent as decimal text
 * (list_num = 10 goes out as list_num=10), and returns a LastIdModel of MomentModel items inside
 * CommonParseModel. Every call here returns a CommonParseModel wrapper, and the two publish calls
 * leave its payload untyped and nullable.
 */
package com.galmeto.base.service.simpledynamic

import com.quararen.renovace2.thread.RenovaceThread
import com.quararen.renovace2.thread.ThreadStrategy
import com.galmeto.base.bean.LastIdModel
import com.galmeto.base.bean.MomentModel
import com.galmeto.base.bean.common.CommonParseModel
import com.galmeto.base.bean.yuedu.FreeDynamicBean

import io.reactivex.Observable

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import java.io.File

/**
 * publishDynamic and publishDynamicNoCover take the same uid, app, content and mine_type values.
 * Only the first adds the photo File, so it is sent as multipart/form-data rather than a
 * URL-encoded form. Each returned Observable is cold, and the POST happens on subscription.
 */
interface SimpleDynamicService {
    /**
     * 动态列表
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/SimpleDynamic/dynamicList")
    fun dynamicList(
        @Field("topic_name") topic_name: String,
        @Field("last_id") last_id: String,
        @Field("uid") uid: String,
        @Field("muid") muid: String,
        @Field("singleid") singleid: String,
        @Field("from_type") from_type: String,
        @Field("list_num") list_num: Int,
        @Field("mine_type") mine_type: Int
    ): Observable<CommonParseModel<LastIdModel<MomentModel>>>

    /**
     * 发布带封面的动态
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @Multipart
    @POST("/SimpleDynamic/publishDynamic")
    fun publishDynamic(
        @Part("uid") uid: String,
        @Part("app") app: String,
        @Part("content") content: String,
        @Part("mine_type") mine_type: String,
        @Part("photo") photo: File
    ): Observable<CommonParseModel<Any?>>

    /**
     * 发布不带封面的动态
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/SimpleDynamic/publishDynamicNoCover")
    fun publishDynamicNoCover(
        @Field("uid") uid: String,
        @Field("app") app: String,
        @Field("content") content: String,
        @Field("mine_type") mine_type: String
    ): Observable<CommonParseModel<Any?>>

    /**
     * 今日还可免费发布的条数
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/SimpleDynamic/countPublishNum")
    fun countPublishNum(@Field("uid") uid: String): Observable<CommonParseModel<FreeDynamicBean>>
}
