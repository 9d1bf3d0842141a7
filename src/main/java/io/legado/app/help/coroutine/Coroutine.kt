package io.legado.app.help.coroutine

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async

/**
 * A block started in a scope on a context; it is cancelled with its scope (e.g. a view model's).
 */
class Coroutine<T> private constructor(private val deferred: Deferred<T>) {

    companion object {
        fun <T> async(
            scope: CoroutineScope,
            context: CoroutineContext,
            block: suspend CoroutineScope.() -> T
        ): Coroutine<T> = Coroutine(scope.async(context) { block() })
    }
}
