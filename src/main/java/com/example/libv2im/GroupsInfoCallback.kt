/*
 * Passes the group info results to the lambda only when the list is non-null and non-empty; an
 * empty result or an error produces no call.
 */
package com.example.libv2im

import com.tencent.imsdk.v2.V2TIMGroupInfoResult
import com.tencent.imsdk.v2.V2TIMValueCallback

class GroupsInfoCallback(private val callback: (groupList:List<V2TIMGroupInfoResult?>) -> Unit) : V2TIMValueCallback<List<V2TIMGroupInfoResult?>> {
    override fun onSuccess(t: List<V2TIMGroupInfoResult?>?) {
        if (t != null && t.isNotEmpty()) {
            callback.invoke(t)
        }
    }

    override fun onError(code: Int, desc: String?) {
    }
}
