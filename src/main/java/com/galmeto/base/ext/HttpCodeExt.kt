package com.galmeto.base.ext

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
