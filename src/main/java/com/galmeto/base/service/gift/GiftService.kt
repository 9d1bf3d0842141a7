/*
 * Declares the gift, backpack and prop endpoints as a Retrofit interface. Each call is a
 * form-encoded POST to /Gift/<method> with RenovaceThread set to observe on ThreadStrategy.MAIN.
 * Each returns an RxJava Observable: rucksack yields a CommonListResult of backpack items, and the
 * rest yield a CommonParseModel around one result. uid always travels as Int, while auid and
 * room_uid go as String, and kmvideobuygrab sends its receiver as the String receiveId. The
 * methods keep no state between calls and need no order.
 */
package com.galmeto.base.service.gift

import com.quararen.renovace2.thread.RenovaceThread
import com.quararen.renovace2.thread.ThreadStrategy
import com.galmeto.base.bean.GiftAnimationModel
import com.example.basebean.bean.GiftModel
import com.example.basebean.bean.GrabPinganBean
import com.example.basebean.bean.NewGiftModel
import com.example.basebean.bean.PackPropBean
import com.example.basebean.bean.PackbackPropModel
import com.galmeto.base.bean.RucksackBuyGrabResult
import com.galmeto.base.bean.common.CommonListResult
import com.galmeto.base.bean.common.CommonParseModel

import io.reactivex.Observable

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * Both useprop overloads post to /Gift/useprop and differ only in their last field. Passing an Int
 * sends useNum and passing a String sends chooseId, so useprop(1, "2", 3, 4) sets a quantity while
 * useprop(1, "2", 3, "4") sends a chosen option instead. Field strings such as from_type,
 * order_num and send_auids are the keys the server receives, so renaming a Kotlin parameter is
 * harmless but editing the annotation text changes the request.
 */
interface GiftService {
    /**
     * 其他礼物
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/Gift/otherGrabList")
    fun otherGrabList(@Field("uid") uid: Int): Observable<CommonParseModel<GiftModel>>

    /**
     * 背包
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/Gift/rucksack")
    fun rucksack(@Field("uid") uid: Int): Observable<CommonListResult<PackbackPropModel>>

    /**
     * 背包送礼
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/Gift/rucksackBuyGrab")
    fun rucksackBuyGrab(@Field("uid") uid: Int, @Field("auid") auid: String, @Field("grabid") grabid: Int, @Field("num") num: Int, @Field("room_uid") room_uid: String, @Field("order_num") order_num: Int, @Field("send_auids") send_auids: String, @Field("camp") camp: Int): Observable<CommonParseModel<RucksackBuyGrabResult>>

    /**
     * 使用道具
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/Gift/useprop")
    fun useprop(@Field("uid") uid: Int, @Field("auid") auid: String, @Field("prid") prid: Int, @Field("useNum") useNum: Int): Observable<CommonParseModel<PackPropBean>>

    /**
     * 使用平安道具，带所选的一项
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/Gift/useprop")
    fun useprop(@Field("uid") uid: Int, @Field("auid") auid: String, @Field("prid") prid: Int, @Field("chooseId") chooseId: String): Observable<CommonParseModel<PackPropBean>>

    /**
     * 小视频送礼
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/Gift/kmvideobuygrab")
    fun kmvideobuygrab(@Field("from_type") from_type: String, @Field("uid") uid: Int, @Field("receiveId") receiveId: String, @Field("giftId") giftId: String, @Field("authid") authid: String): Observable<CommonParseModel<GiftAnimationModel.DataBean>>

    /**
     * 选择平安礼物
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/Gift/chooseSafetyGrab")
    fun chooseSafetyGrab(@Field("prid") prid: String): Observable<CommonParseModel<GrabPinganBean>>

    /**
     * 全部礼物
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/Gift/allgrab")
    fun allgrab(@Field("uid") uid: Int, @Field("auid") auid: String, @Field("user_type") user_type: String): Observable<CommonParseModel<NewGiftModel>>
}
