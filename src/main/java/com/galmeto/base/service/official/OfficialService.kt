package com.galmeto.base.service.official

import com.quararen.renovace2.thread.RenovaceThread
import com.quararen.renovace2.thread.ThreadStrategy
import com.example.basebean.bean.OfficialMsgBean
import com.galmeto.base.bean.common.CommonListResult
import com.galmeto.base.bean.common.CommonParseModel

import io.reactivex.Observable

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * The official account's notices. Paths begin with a slash, so Retrofit resolves them against the
 * host root.
 */
interface OfficialService {
    /**
     * 获取官方通知，cpi 为页码
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/Official/getOfficialLastMessage")
    fun getOfficialLastMessage(@Field("uid") uid: Int, @Field("cpi") cpi: Int): Observable<CommonListResult<OfficialMsgBean>>

    /**
     * 标记官方通知已读
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/Official/markOfficialMessageRead")
    fun markOfficialMessageRead(@Field("uid") uid: Int, @Field("cpi") cpi: Int, @Field("posi") posi: String): Observable<CommonListResult<OfficialMsgBean>>

    /**
     * 未读官方通知数
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/Official/getUnReadSystemmsg")
    fun getUnReadSystemmsg(@Field("uid") uid: Int): Observable<CommonParseModel<String?>>
}
