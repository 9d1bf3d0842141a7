package com.galmeto.base.config

import com.galmeto.base.helper.UserInfoManager
import okhttp3.Interceptor
import okhttp3.Response

/**
 * The live API's request config, given to HttpHelper.init by class: while a user is logged in,
 * every request carries that user's uid and token as headers.
 */
class AppHttpConfig : Interceptor {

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
