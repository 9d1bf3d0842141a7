package com.quararen.datasource

import com.quararen.datasource.cache.LocalCacheProvide
import io.reactivex.Observable
import io.reactivex.functions.Function

/**
 * One request: a block that returns the server's Observable, optionally with a local copy and the
 * strategy that decides between the two. The repositories name the block in several ways (liveData,
 * fetchData, apiCall, ...); each name means the same, and a trailing lambda is the block too.
 */
class SimpleDataSource<T>(
    cacheProvide: LocalCacheProvide<*>? = null,
    fetchStrategy: FetchStrategy? = null,
    localCache: LocalCacheProvide<*>? = null,
    strategy: FetchStrategy? = null,
    apiService: (() -> Observable<T>)? = null,
    liveData: (() -> Observable<T>)? = null,
    fetchData: (() -> Observable<T>)? = null,
    apiCall: (() -> Observable<T>)? = null,
    apiServiceFetchData: (() -> Observable<T>)? = null,
    remoteApi: (() -> Observable<T>)? = null,
    onNetFetchData: (() -> Observable<T>)? = null,
    apiImply: (() -> Observable<T>)? = null,
    fetchBlock: (() -> Observable<T>)? = null
) {

    private val fetch: () -> Observable<T> = apiService ?: liveData ?: fetchData ?: apiCall
    ?: apiServiceFetchData ?: remoteApi ?: onNetFetchData ?: apiImply ?: fetchBlock
    ?: throw IllegalArgumentException("SimpleDataSource needs a fetch block")

    @Suppress("UNCHECKED_CAST")
    private val cache: LocalCacheProvide<Any>? = (cacheProvide ?: localCache) as LocalCacheProvide<Any>?

    private val strategy: FetchStrategy = fetchStrategy ?: strategy ?: FetchStrategy.AppFirst

    @Suppress("UNCHECKED_CAST")
    private fun local(): T? {
        val cache = cache ?: return null
        return if (cache.checkLocalAvailable()) cache.loadFromLocal() as T? else null
    }

    private fun fetchAndSave(): Observable<T> {
        val cache = cache ?: return fetch()
        return fetch().doOnNext { if (it != null) cache.saveToLocal(it) }
    }

    fun startFetchData(): Observable<T> {
        if (cache == null) {
            return fetch()
        }
        return when (strategy) {
            FetchStrategy.CacheFirst -> {
                val local = local()
                if (local != null) Observable.just(local) else fetchAndSave()
            }
            FetchStrategy.AppFirst -> fetchAndSave().onErrorResumeNext(Function<Throwable, Observable<T>> { error ->
                val local = local()
                if (local != null) Observable.just(local) else Observable.error(error)
            })
        }
    }
}
