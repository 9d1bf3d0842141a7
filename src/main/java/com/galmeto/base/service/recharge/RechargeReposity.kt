/*
 * Calls RechargeService.rechargeStatistics with the given uid and type. It returns the String
 * response, passed through filterHttpCode, as the Observable built by SimpleDataSource.
 */
package com.galmeto.base.service.recharge

import com.quararen.datasource.SimpleDataSource
import com.quararen.frame.mvvm.architecture.BaseReposity
import com.galmeto.base.ext.filterHttpCode

import io.reactivex.Observable

open class RechargeReposity : BaseReposity<RechargeService>() {

    fun rechargeStatistics(uid: String, type: String): Observable<String> {
        return SimpleDataSource<String>(
            apiImply = {
                filterHttpCode<String>(apiService.rechargeStatistics(uid,type))
            }
        ).startFetchData()
    }

}
