/*
 * Fetches lists of SearchModel for recommended anchors and keyword search. Each method wraps its
 * SearchService call in a SimpleDataSource, filters it with listFilterHttpCode and returns the
 * Observable from startFetchData.
 */
package com.galmeto.base.service.search

import com.quararen.datasource.SimpleDataSource
import com.quararen.frame.mvvm.architecture.BaseReposity
import com.galmeto.base.bean.SearchModel
import com.galmeto.base.ext.listFilterHttpCode
import io.reactivex.Observable

open class SearchReposity : BaseReposity<SearchService>() {
    fun searchRecommendedAnchor(uid: Int): Observable<List<SearchModel>> {
        return SimpleDataSource<List<SearchModel>> {
            listFilterHttpCode(apiService.searchRecommendedAnchor(uid))
        }.startFetchData()
    }

    /**
     * 人气主榜
     */
    fun searchRwRecommendedAnchor(uid: Int): Observable<List<SearchModel>> {
        return SimpleDataSource<List<SearchModel>> {
            listFilterHttpCode(apiService.searchRwRecommendedAnchor(uid))
        }.startFetchData()
    }

    /**
     * kws goes to the service unchanged alongside uid, and this method neither trims nor checks
     * it.
     */
    fun searchResult(uid: Int, kws: String): Observable<List<SearchModel>> {
        return SimpleDataSource<List<SearchModel>> {
            listFilterHttpCode(apiService.searchResult(uid, kws))
        }.startFetchData()
    }
}
