package com.quararen.imageloader.config

/**
 * Cache sizes for ImageLoader.init: the disk cache in bytes, the memory cache in MB. The memory
 * cache size applies only when the app may use at least memeryThreshold MB of heap; otherwise
 * Glide's own default is kept.
 */
class GlobalConfig private constructor(
    val diskCacheSize: Long,
    val memoryCacheSizeMb: Int,
    val memoryThresholdMb: Int
) {

    class Builder {
        private var diskCacheSize = 0L
        private var memoryCacheSizeMb = 0
        private var memoryThresholdMb = 0

        fun setDCacheMaiSize(size: Long): Builder {
            diskCacheSize = size
            return this
        }

        fun setMemeryCacheSize(sizeMb: Int): Builder {
            memoryCacheSizeMb = sizeMb
            return this
        }

        fun setMemeryThreshold(thresholdMb: Int): Builder {
            memoryThresholdMb = thresholdMb
            return this
        }

        fun build(): GlobalConfig = GlobalConfig(diskCacheSize, memoryCacheSizeMb, memoryThresholdMb)
    }
}
