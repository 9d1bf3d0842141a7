/*
 * Turns LoginService calls into Observables of LoginModel. Each method builds the matching service
 * call inside a SimpleDataSource block and runs filterHttpCode on it there. It then returns
 * whatever startFetchData yields. The LoginService instance comes from BaseReposity as apiService.
 */
package com.galmeto.base.service.login

import com.quararen.datasource.SimpleDataSource
import com.quararen.frame.mvvm.architecture.BaseReposity
import com.example.basebean.bean.LoginModel
import com.galmeto.base.ext.filterHttpCode

import io.reactivex.Observable

/**
 * The live API's logins; each answers the logged-in LoginModel, or fails with the server's message.
 */
class LoginReposity : BaseReposity<LoginService>() {

    /**
     * Arguments go unchanged and in the same order to LoginService.login.
     */
    fun login(phone: String, password: String, uid: String): Observable<LoginModel> {
        return SimpleDataSource {
            apiService.login(phone, password, uid).filterHttpCode()
        }.startFetchData()
    }

    /**
     * The code and smsid pass through as given, and nothing here checks that they belong together.
     */
    fun loginByCode(phone: String, code: String, smsid: String, uid: String): Observable<LoginModel> {
        return SimpleDataSource {
            apiService.loginByCode(phone, code, smsid, uid).filterHttpCode()
        }.startFetchData()
    }

    /**
     * appId, appkey and accessToken are forwarded as received and are not kept by this class.
     */
    fun onekeylogin(appId: String, appkey: String, accessToken: String, uid: String): Observable<LoginModel> {
        return SimpleDataSource {
            apiService.onekeylogin(appId, appkey, accessToken, uid).filterHttpCode()
        }.startFetchData()
    }

    /**
     * Unlike the other logins it takes no uid; app, uuid and channel are forwarded as given.
     */
    fun touristLogin(app: String, uuid: String, channel: String): Observable<LoginModel> {
        return SimpleDataSource {
            apiService.touristLogin(app, uuid, channel).filterHttpCode()
        }.startFetchData()
    }

    /**
     * uid is an Int here and is forwarded as an Int.
     */
    fun autoLogin(uid: Int): Observable<LoginModel> {
        return SimpleDataSource {
            apiService.autoLogin(uid).filterHttpCode()
        }.startFetchData()
    }
}
