package com.galmeto.base.ext

import com.galmeto.base.bean.common.CommonListResult
import com.galmeto.base.bean.common.CommonParseModel

import io.reactivex.Observable

/**
 * The call form of [filterHttpCode] that the repositories use as `filterHttpCode(apiService.x())`.
 * The services declare their payloads nullable (`CommonParseModel<X?>`), and the repositories
 * hand on `Observable<X>`.
 */
@Suppress("UNCHECKED_CAST")
fun <T> filterHttpCode(observable: Observable<out CommonParseModel<out T?>>): Observable<T> {
    return (observable as Observable<CommonParseModel<T>>).filterHttpCode()
}

/** The call form of [listFilterHttpCode]: `listFilterHttpCode(apiService.x())`. */
fun <T> listFilterHttpCode(observable: Observable<CommonListResult<T>>): Observable<List<T>> =
    observable.listFilterHttpCode()

/** The call form of [onlyFilterHttpCode]: `onlyFilterHttpCode(apiService.x())`. */
fun <T> onlyFilterHttpCode(observable: Observable<CommonParseModel<T>>): Observable<CommonParseModel<T>> =
    observable.onlyFilterHttpCode()
