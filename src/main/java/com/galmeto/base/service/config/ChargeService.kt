package com.galmeto.base.service.config

import com.quararen.renovace2.thread.RenovaceThread
import com.quararen.renovace2.thread.ThreadStrategy
import com.galmeto.base.bean.common.CommonParseModel
import com.galmeto.base.bean.config.FirstChargeConfigBean

import io.reactivex.Observable

import retrofit2.http.POST

/**
 * The live API's first-charge call. Its path is /Charge/<method name>.
 */
interface ChargeService {
    /**
     * 获取首充配置
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @POST("/Charge/getFirstRechargeConfig")
    fun getFirstRechargeConfig(): Observable<CommonParseModel<FirstChargeConfigBean?>>
}
