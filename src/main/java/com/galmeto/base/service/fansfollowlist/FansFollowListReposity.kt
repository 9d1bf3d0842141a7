/*
 * Loads pages of a user's fans and of the users they follow by passing uid, mid and cpi unchanged
 * to the service, wrapping each request in a new SimpleDataSource. Both methods pass their
 * responses through listOnlyFilterHttpCode, so results stay wrapped in CommonListResult instead of
 * a bare List.
 */
package com.galmeto.base.service.fansfollowlist

import com.quararen.datasource.SimpleDataSource
import com.quararen.frame.mvvm.architecture.BaseReposity
import com.galmeto.base.bean.CpncernModel
import com.galmeto.base.bean.common.CommonListResult
import com.galmeto.base.ext.listOnlyFilterHttpCode

import io.reactivex.Observable

open class FansFollowListReposity : BaseReposity<FansFollowListService>() {
    fun getFansList(uid: Int, mid: Int, cpi: Int): Observable<CommonListResult<CpncernModel>> =
        SimpleDataSource(apiServiceFetchData = {
            apiService.getFansList(uid, mid, cpi).listOnlyFilterHttpCode()
        }).startFetchData()

    fun getMyConcernList(uid: Int, mid: Int, cpi: Int): Observable<CommonListResult<CpncernModel>> =
        SimpleDataSource(apiServiceFetchData = {
            apiService.getMyConcernList(uid, mid, cpi).listOnlyFilterHttpCode()
        }).startFetchData()
}
