package com.quararen.datasource.cache

/**
 * Local copy of one piece of server data for SimpleDataSource.
 */
interface LocalCacheProvide<T> {

    fun loadFromLocal(): T?

    fun saveToLocal(data: T)

    /** Whether loadFromLocal may answer instead of the server. */
    fun checkLocalAvailable(): Boolean = loadFromLocal() != null
}
