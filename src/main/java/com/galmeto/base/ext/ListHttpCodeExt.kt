package com.galmeto.base.ext

import com.galmeto.base.bean.common.CommonListResult

import io.reactivex.Observable

/**
 * The call form of [listFilterHttpCode] that the repositories use as
 * `listFilterHttpCode<X>(apiService.x())`.
 */
fun <T> listFilterHttpCode(observable: Observable<CommonListResult<T>>): Observable<List<T>> {
    return observable.listFilterHttpCode()
}
