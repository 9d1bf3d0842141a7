/*
 * Declares Retrofit POST calls for a table backend under /Table, plus two payment calls under
 * /Pay. Nothing is sent until a returned Observable is subscribed. Most table calls post app_key
 * and model_name plus string fields such as where, data or datas, and they hand back the body as
 * raw text to parse. getTime, getAliPayOrder and activeVip instead return CommonBean wrappers.
 * getConfig and getUserInfo differ only in name: both post the same four fields to
 * /Table/freeFindOne. addDataPost takes its endpoint from s, so s = "create" posts to
 * /Table/create, and @Path percent-encodes a slash in s by default.
 */
package com.galmeto.base.service.sub_http

import com.quararen.renovace2.thread.RenovaceThread
import com.quararen.renovace2.thread.ThreadStrategy
import com.galmeto.base.bean.CommonBean
import com.galmeto.base.bean.ServiceTimeBean

import io.reactivex.Observable

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * The table store. Rows are JSON objects in named tables (model_name); `where` is a JSON list of
 * [field, operator, value] conditions joined by `logic` ("and" / "or"). Answers come back as the
 * raw JSON text that AppBaseViewModel.checkXiaobai* parses.
 */
interface HttpService {
    /**
     * 读取配置
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/Table/freeFindOne")
    fun getConfig(@Field("app_key") app_key: String, @Field("model_name") model_name: String,
                  @Field("logic") logic: String, @Field("where") where: String): Observable<String>

    /**
     * 查询用户
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/Table/freeFindOne")
    fun getUserInfo(@Field("app_key") app_key: String, @Field("model_name") model_name: String,
                    @Field("logic") logic: String, @Field("where") where: String): Observable<String>

    /**
     * 服务器时间
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @POST("/Table/time")
    fun getTime(): Observable<CommonBean<ServiceTimeBean>>

    /**
     * 新增，check_field 的值已存在时不新增
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/Table/checkCreate")
    fun addDataItemCheck(@Field("app_key") app_key: String, @Field("model_name") model_name: String,
                         @Field("check_field") check_field: String, @Field("data") data: String): Observable<String>

    /**
     * 新增
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/Table/create")
    fun addDataItem(@Field("app_key") app_key: String, @Field("model_name") model_name: String,
                    @Field("data") data: String): Observable<String>

    /**
     * 分页查询
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/Table/freeQuery")
    fun getData(@Field("app_key") app_key: String, @Field("model_name") model_name: String,
                @Field("logic") logic: String, @Field("page") page: String, @Field("perpage") perpage: String,
                @Field("is_real_total") is_real_total: String, @Field("where") where: String,
                @Field("order") order: String): Observable<String>

    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/Table/freeQuery")
    fun getData(@Field("app_key") app_key: String, @Field("model_name") model_name: String,
                @Field("logic") logic: String, @Field("page") page: String, @Field("perpage") perpage: String,
                @Field("is_real_total") is_real_total: String, @Field("where") where: String): Observable<String>

    /**
     * 删除
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/Table/delete")
    fun delete(@Field("app_key") app_key: String, @Field("model_name") model_name: String,
               @Field("id") id: String): Observable<String>

    /**
     * 数值字段加减，没有匹配的行时新增 try_add_data
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/Table/changeNumber")
    fun changeNumber(@Field("app_key") app_key: String, @Field("model_name") model_name: String,
                     @Field("logic") logic: String, @Field("change_field") change_field: String,
                     @Field("change_value") change_value: String, @Field("where") where: String,
                     @Field("try_add_data") try_add_data: String): Observable<String>

    /**
     * 搜索
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/Table/search")
    fun search(@Field("content") content: String, @Field("jokeType") jokeType: String): Observable<String>

    /**
     * 批量新增
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/Table/{s}")
    fun addDataPost(@Path("s") s: String, @Field("model_name") model_name: String,
                    @Field("check_field") check_field: String, @Field("app_key") app_key: String,
                    @Field("datas") datas: String): Observable<String>

    /**
     * 随机取一行
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/Table/freeRandOne")
    fun freeRandOne(@Field("app_key") app_key: String, @Field("model_name") model_name: String,
                    @Field("logic") logic: String, @Field("return_data") return_data: String,
                    @Field("where") where: String): Observable<String>

    /**
     * 按条件更新
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/Table/freeUpdate")
    fun freeUpdate(@Field("app_key") app_key: String, @Field("model_name") model_name: String,
                   @Field("logic") logic: String, @Field("data") data: String,
                   @Field("where") where: String): Observable<String>

    /**
     * 支付宝下单
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/Pay/aliPayOrder")
    fun getAliPayOrder(@Field("type") type: Int, @Field("name") name: String,
                       @Field("signCode") signCode: Int, @Field("time") time: String): Observable<CommonBean<String>>

    /**
     * 激活会员
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/Pay/activeVip")
    fun activeVip(@Field("uuid") uuid: String, @Field("code") code: String): Observable<CommonBean<String>>
}
