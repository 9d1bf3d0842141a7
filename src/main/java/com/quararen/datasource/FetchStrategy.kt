package com.quararen.datasource

enum class FetchStrategy {
    /** Ask the server; the local copy answers only when the request fails. */
    AppFirst,

    /** Serve the local copy when it is available; otherwise ask the server. */
    CacheFirst
}
