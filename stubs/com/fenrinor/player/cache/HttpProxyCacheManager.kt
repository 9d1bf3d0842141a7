// Stand-in for the in-house player library's HTTP video cache proxy: nothing is cached, urls are played as they are.
package com.fenrinor.player.cache

import android.content.Context

/**
 * 视频缓存代理：这里不缓存，预加载不做任何事
 */
class HttpProxyCacheManager private constructor() {

    /** Preloading the first [percent] of [url]: nothing to do without a cache. */
    fun preLoad(context: Context?, url: String?, percent: Int) {
    }

    companion object {
        private val instance by lazy { HttpProxyCacheManager() }

        @JvmStatic
        fun getHttpProxyCacheManager(): HttpProxyCacheManager = instance
    }
}
