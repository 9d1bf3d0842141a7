/*
 * Turns an SDK completion into one lambda call: success gives true, 0 and an empty string, and
 * failure passes the code and a non-null description.
 */
package com.example.libv2im

import com.tencent.imsdk.v2.V2TIMCallback

class ApplyJoinGroupCallback(private val callback: (result :Boolean, code: Int, desc: String) -> Unit) : V2TIMCallback {
    override fun onSuccess() {
        callback.invoke(true, 0, "")
    }

    override fun onError(code: Int, desc: String?) {
        callback.invoke(false, code, desc?:"")
    }
}
