package sellano.yuedu.app.reader.viewmodel

import androidx.lifecycle.viewModelScope

import com.quararen.frame.mvvm.architecture.BaseViewModel

import io.legado.app.help.coroutine.Coroutine

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers

/**
 * Both helpers run a block through Coroutine.async, by default on viewModelScope and
 * Dispatchers.IO. execute yields the block's own value. submit expects the block to return a
 * Deferred and awaits it, so its result is that Deferred's value.
 */
fun <T> BaseViewModel.execute(
    scope: CoroutineScope = viewModelScope,
    context: CoroutineContext = Dispatchers.IO,
    block: suspend CoroutineScope.() -> T
): Coroutine<T> {
    return Coroutine.async(scope, context) {
        block()
    }
}

fun <R> BaseViewModel.submit(
    scope: CoroutineScope = viewModelScope,
    context: CoroutineContext = Dispatchers.IO,
    block: suspend CoroutineScope.() -> Deferred<R>
): Coroutine<R> {
    return Coroutine.async(scope, context) {
        block().await()
    }
}
