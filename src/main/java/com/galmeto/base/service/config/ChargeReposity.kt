/*
 * Fetches the first-recharge configuration by wrapping the service call in a new SimpleDataSource,
 * with filterHttpCode applied to give a nullable FirstChargeConfigBean.
 */
package com.galmeto.base.service.config

import com.quararen.datasource.SimpleDataSource
import com.quararen.frame.mvvm.architecture.BaseReposity
import com.galmeto.base.bean.config.FirstChargeConfigBean
import com.galmeto.base.ext.filterHttpCode

import io.reactivex.Observable

open class ChargeReposity : BaseReposity<ChargeService>() {

    fun getFirstRechargeConfig(): Observable<FirstChargeConfigBean?> =
            SimpleDataSource(apiServiceFetchData = {
                apiService.getFirstRechargeConfig().filterHttpCode()
            }).startFetchData()
}
