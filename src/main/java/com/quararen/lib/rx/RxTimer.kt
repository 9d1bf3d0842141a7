package com.quararen.lib.rx

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit

object RxTimer {

    /**
     * Counts down on the main thread: one item a second, seconds - 1 down to 0, then completes.
     */
    @JvmStatic
    fun countDown(seconds: Long): Observable<Long> {
        if (seconds <= 0) return Observable.just(0L)
        return Observable.interval(1, TimeUnit.SECONDS)
            .take(seconds)
            .map { seconds - 1 - it }
            .observeOn(AndroidSchedulers.mainThread())
    }

    @JvmStatic
    fun countDown(seconds: Int): Observable<Long> = countDown(seconds.toLong())
}
