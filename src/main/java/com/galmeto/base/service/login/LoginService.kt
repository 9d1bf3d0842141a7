/*
 * Declares the five Retrofit form POSTs under /Login. Each sends its parameters as form fields
 * named by @Field and answers an Observable of CommonParseModel<LoginModel>. All five carry
 * ThreadStrategy.MAIN as their RenovaceThread observe thread. LoginReposity wraps each one and
 * passes arguments through in the same order.
 */
package com.galmeto.base.service.login

import com.quararen.renovace2.thread.RenovaceThread
import com.quararen.renovace2.thread.ThreadStrategy
import com.example.basebean.bean.LoginModel
import com.galmeto.base.bean.common.CommonParseModel

import io.reactivex.Observable

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * uid is a String in login, loginByCode and onekeylogin but an Int in autoLogin, and touristLogin
 * sends no uid at all. Retrofit writes an Int as decimal text, so autoLogin(42) and login(phone,
 * password, "42") put the same uid=42 on the wire.
 */
interface LoginService {
    /**
     * 手机号或ID + 密码登录
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/Login/login")
    fun login(@Field("phone") phone: String, @Field("password") password: String,
              @Field("uid") uid: String): Observable<CommonParseModel<LoginModel>>

    /**
     * 手机号 + 验证码登录
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/Login/loginByCode")
    fun loginByCode(@Field("phone") phone: String, @Field("code") code: String,
                    @Field("smsid") smsid: String, @Field("uid") uid: String): Observable<CommonParseModel<LoginModel>>

    /**
     * 本机号码一键登录
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/Login/onekeylogin")
    fun onekeylogin(@Field("appId") appId: String, @Field("appkey") appkey: String,
                    @Field("accessToken") accessToken: String, @Field("uid") uid: String): Observable<CommonParseModel<LoginModel>>

    /**
     * 游客登录
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/Login/touristLogin")
    fun touristLogin(@Field("app") app: String, @Field("uuid") uuid: String,
                     @Field("channel") channel: String): Observable<CommonParseModel<LoginModel>>

    /**
     * 自动登录
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/Login/autoLogin")
    fun autoLogin(@Field("uid") uid: Int): Observable<CommonParseModel<LoginModel>>
}
