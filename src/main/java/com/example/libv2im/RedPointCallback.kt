/*
 * Reports whether the returned count is above zero, treating null as 0; errors produce no call.
 */
package com.example.libv2im

import com.tencent.imsdk.v2.V2TIMValueCallback

class RedPointCallback(private val callback:(Boolean)->Unit) : V2TIMValueCallback<Long> {
    override fun onSuccess(count: Long?) {
        callback.invoke((count?:0L)>0L)
    }

    override fun onError(code: Int, desc: String?) {
    }
}
