/*
 * Declares the red-envelope form POSTs under /RedEnvelopes: a configuration read, room packets
 * sent and opened by an Int uid, and group-packet calls keyed by group_id and group_red_id. Each
 * call sends its parameters as form fields named by @Field and answers an Observable of
 * CommonParseModel with a typed payload. Amounts such as coin and total_money travel as strings,
 * so the caller sets their format. getRedConfig has no fields and so omits @FormUrlEncoded, which
 * Retrofit rejects on a method without @Field.
 */
package com.galmeto.base.service.redenvelopes

import com.quararen.renovace2.thread.RenovaceThread
import com.quararen.renovace2.thread.ThreadStrategy
import com.galmeto.base.bean.RedEnvelopesAssignConfig
import com.galmeto.base.bean.RedEnvelopesInfo
import com.galmeto.base.bean.RedEnvelopesOpenDetail
import com.galmeto.base.bean.RedEnvelopesOpenResult
import com.galmeto.base.bean.RedpacketModel
import com.galmeto.base.bean.RoomRedpackOpenResult
import com.galmeto.base.bean.common.CommonParseModel

import io.reactivex.Observable

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * checkRedPackStatus and receiveGroupRed send the same five keys and both answer
 * RedEnvelopesOpenResult. However, checkRedPackStatus takes group_id before group_red_id, and
 * receiveGroupRed takes them the other way round. Both are Strings, so swapped positional
 * arguments still compile and send each id under the wrong key. sendGroupRed and queryRedEnvelopes
 * both answer RedEnvelopesInfo.
 */
interface RedEnvelopesService {
    /**
     * 红包配置
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @POST("/RedEnvelopes/getRedConfig")
    fun getRedConfig(): Observable<CommonParseModel<RedEnvelopesAssignConfig>>

    /**
     * 发直播间红包
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/RedEnvelopes/sendRoomRedPack")
    fun sendRoomRedPack(@Field("uid") uid: Int, @Field("auid") auid: String, @Field("nick") nick: String, @Field("coin") coin: String, @Field("num") num: String, @Field("type") type: String): Observable<CommonParseModel<RedpacketModel>>

    /**
     * 打开直播间红包
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/RedEnvelopes/openRoomRedPack")
    fun openRoomRedPack(@Field("uid") uid: Int, @Field("flag") flag: String): Observable<CommonParseModel<RoomRedpackOpenResult>>

    /**
     * 发群红包
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/RedEnvelopes/sendGroupRed")
    fun sendGroupRed(@Field("sender") sender: Int, @Field("group_id") group_id: String, @Field("total_money") total_money: String, @Field("total_num") total_num: String, @Field("send_word") send_word: String): Observable<CommonParseModel<RedEnvelopesInfo>>

    /**
     * 群红包状态
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/RedEnvelopes/checkRedPackStatus")
    fun checkRedPackStatus(@Field("geter") geter: Int, @Field("nickname") nickname: String, @Field("group_id") group_id: String, @Field("group_red_id") group_red_id: String, @Field("sender") sender: String): Observable<CommonParseModel<RedEnvelopesOpenResult>>

    /**
     * 查询群红包
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/RedEnvelopes/queryRedEnvelopes")
    fun queryRedEnvelopes(@Field("uid") uid: Int, @Field("group_red_ids") group_red_ids: String): Observable<CommonParseModel<RedEnvelopesInfo>>

    /**
     * 领取群红包
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/RedEnvelopes/receiveGroupRed")
    fun receiveGroupRed(@Field("geter") geter: Int, @Field("nickname") nickname: String, @Field("group_red_id") group_red_id: String, @Field("group_id") group_id: String, @Field("sender") sender: String): Observable<CommonParseModel<RedEnvelopesOpenResult>>

    /**
     * 群红包领取详情
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/RedEnvelopes/getGroupRedList")
    fun getGroupRedList(@Field("uid") uid: Int, @Field("group_id") group_id: String, @Field("group_red_id") group_red_id: String): Observable<CommonParseModel<RedEnvelopesOpenDetail>>
}
