package com.galmeto.base.config

import com.galmeto.base.helper.UserInfoManager
import okhttp3.Interceptor
import okhttp3.Response

/**
 * The live API's config for multipart uploads, given to UploadRequest by class: while a user is
 * logged in, each upload carries that user's uid and token as headers, as AppHttpConfig does for
 * the other requests.
 */
class UploadHttpConfig : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        if (!UserInfoManager.hasLogin()) {
            return chain.proceed(request)
        }
        return chain.proceed(
            request.newBuilder()
                .header("uid", UserInfoManager.getUserId().toString())
                .header("token", UserInfoManager.getUserToken() ?: "")
                .build()
        )
    }
}
