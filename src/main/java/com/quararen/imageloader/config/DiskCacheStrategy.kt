package com.quararen.imageloader.config

enum class DiskCacheStrategy(internal val glide: com.bumptech.glide.load.engine.DiskCacheStrategy) {
    /** Keep both the downloaded data and the decoded image. */
    ALL(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
}
