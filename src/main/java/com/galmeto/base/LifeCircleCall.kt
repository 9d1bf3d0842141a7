package com.galmeto.base

import androidx.lifecycle.LifecycleOwner
import com.galmeto.base.utils.LifeCircleCallBack

/**
 * Hands a result to its owner only while the owner lives; after it is destroyed, results are
 * dropped.
 */
class LifeCircleCall<T>(owner: LifecycleOwner, call: (T) -> Unit) {

    private val callBack = LifeCircleCallBack(owner.lifecycle, call)

    fun onNext(t: T) {
        callBack.onSuccess(t)
    }
}
