package com.quararen.renovace2

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * Receives a reply parsed as T, which is read from the subclass's type argument. Both methods run
 * on the main thread. code is the HTTP status, or -1 when no reply came.
 */
abstract class ResultCallback<T> {

    internal val type: Type =
        (javaClass.genericSuperclass as? ParameterizedType)?.actualTypeArguments?.get(0) ?: Any::class.java

    abstract fun onSuccess(result: T)

    open fun onError(code: Int, err: Throwable?) {
    }
}
