package com.quararen.frame.mvvm.architecture

import java.util.concurrent.ConcurrentHashMap

/**
 * One shared instance of each repository class.
 */
class ReposityManager private constructor() {

    private val repos = ConcurrentHashMap<Class<*>, BaseReposity<*>>()

    @Suppress("UNCHECKED_CAST")
    fun <T : BaseReposity<*>> getRepo(clazz: Class<T>): T {
        return repos.getOrPut(clazz) { clazz.newInstance() } as T
    }

    companion object {
        private val instance = ReposityManager()

        @JvmStatic
        fun get(): ReposityManager = instance
    }
}
