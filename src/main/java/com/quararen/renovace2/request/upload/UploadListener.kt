package com.quararen.renovace2.request.upload

import okhttp3.Response

/**
 * Callbacks of UploadRequest.uploadAsync. They run on OkHttp's threads, not the main thread.
 */
abstract class UploadListener {

    abstract fun onSuccess(response: Response?)

    open fun onProgress(currentLength: Long, total: Long, done: Boolean) {
    }

    open fun onError(throwable: Throwable?) {
    }
}
