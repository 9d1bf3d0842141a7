package com.quararen.renovace2.thread

/**
 * On a service method: the thread its Observable delivers on. The request itself always runs on
 * the io scheduler.
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION)
annotation class RenovaceThread(val observeThread: ThreadStrategy)
