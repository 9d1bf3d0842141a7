package com.galmeto.base.env

import com.quararen.logger.LogUtil
import io.reactivex.exceptions.UndeliverableException
import io.reactivex.functions.Consumer

/**
 * RxJava's global error hook: an error that no subscriber can take any more (a request failing
 * after its screen was closed) is logged instead of crashing the app.
 */
class HttpErrorHandler : Consumer<Throwable> {

    override fun accept(throwable: Throwable) {
        val error = if (throwable is UndeliverableException && throwable.cause != null) throwable.cause!! else throwable
        LogUtil.e("undeliverable error: " + error.javaClass.name + ": " + error.message)
    }
}
