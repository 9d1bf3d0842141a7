/*
 * A one-method generic callback that receives a single value of type T.
 */
package com.quararen.ut.callback

interface Callback<T> {
    fun onCall(t: T)
}
