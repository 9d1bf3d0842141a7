/*
 * Reports logout success or failure to the lambda as a boolean, ignoring the error code and
 * description.
 */
package com.example.libv2im

import com.tencent.imsdk.v2.V2TIMCallback

class LoginOutCallback(private val callback:(Boolean)->Unit) : V2TIMCallback {
    override fun onSuccess() {
        callback.invoke(true)
    }

    override fun onError(code: Int, desc: String?) {
        callback.invoke(false)
    }
}
