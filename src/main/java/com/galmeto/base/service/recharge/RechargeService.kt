/*
 * Declares the recharge-entry statistics POST. A companion helper fires it for the current user,
 * so callers never handle the result.
 */
package com.galmeto.base.service.recharge

import com.quararen.frame.mvvm.architecture.ReposityManager
import com.quararen.renovace2.thread.RenovaceThread
import com.quararen.renovace2.thread.ThreadStrategy
import com.galmeto.base.bean.common.CommonParseModel
import com.galmeto.base.helper.UserInfoManager

import io.reactivex.Observable

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface RechargeService {

    companion object {
        /**
         * 记一次充值入口（type 为 RechargeType 的 type），失败不影响充值。
         */
        fun recharge(type: Int) {
            // Builds uid from UserInfoManager.getUserId() and type via toString, so recharge(3)
            // for user 1001 posts uid=1001 and type=3. Success is ignored, and an error is only
            // printed.
            ReposityManager.get().getRepo(RechargeReposity::class.java)
                .rechargeStatistics(UserInfoManager.getUserId().toString(), type.toString())
                .subscribe({}, { it.printStackTrace() })
        }
    }

    /**
     * 充值入口统计
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/Recharge/rechargeStatistics")
    fun rechargeStatistics(@Field("uid") uid: String, @Field("type") type: String): Observable<CommonParseModel<String>>
}
