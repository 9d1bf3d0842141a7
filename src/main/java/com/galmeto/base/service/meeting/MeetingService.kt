/*
 * Declares the Retrofit endpoints that MeetingReposity wraps. Every method is a form-encoded POST
 * whose Field values become body parameters, and each returns an Observable of CommonParseModel
 * with a nullable payload. Each is also annotated with RenovaceThread, using ThreadStrategy.MAIN
 * as its observe thread.
 */
package com.galmeto.base.service.meeting

import com.quararen.renovace2.thread.RenovaceThread
import com.quararen.renovace2.thread.ThreadStrategy
import com.galmeto.base.bean.CanSendMessageBean
import com.galmeto.base.bean.common.CommonParseModel
import com.galmeto.base.bean.yuedu.FreeMeetingBean
import com.galmeto.base.bean.yuedu.MeetingModel
import com.galmeto.base.bean.yuedu.MeetingNumBean

import io.reactivex.Observable

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface MeetingService {
    /**
     * 翻牌
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/SmallPackage/drawBoxBoluo")
    fun reqFlopCard(@Field("uid") uid: Int,@Field("app") app: Int): Observable<CommonParseModel<MeetingModel?>>

    /**
     * 是否免费
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/SmallPackage/drawBoxBoluoIsFree")
    fun reqIsFirstFree(@Field("uid") uid: Int): Observable<CommonParseModel<FreeMeetingBean?>>

    /**
     * 获取翻牌次数
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/SmallPackage/drawBoxBoluoNums")
    fun reqFlopNum(@Field("uid") uid: Int): Observable<CommonParseModel<MeetingNumBean?>>

    /**
     * Takes uid as a String, unlike the Int uid of the other three endpoints.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/SmallPackage/readerManhuaIsFree")
    fun readerManhuaIsFree(@Field("uid") uid: String):
            Observable<CommonParseModel<CanSendMessageBean?>>

}
