/*
 * Exposes the endpoints of HttpService as RxJava Observables. Each method forwards its arguments
 * unchanged to the matching apiService call, wraps that call in a lambda passed to
 * SimpleDataSource as remoteApi, and returns whatever startFetchData produces. apiService is not
 * declared here, so it is inherited from BaseReposity, typed by the HttpService argument. The
 * class has no fields of its own, and each method builds a new SimpleDataSource, so no state
 * passes from one request to the next.
 */
package com.galmeto.base.service.sub_http

import com.quararen.datasource.SimpleDataSource
import com.quararen.frame.mvvm.architecture.BaseReposity
import com.galmeto.base.bean.CommonBean
import com.galmeto.base.bean.ServiceTimeBean

import io.reactivex.Observable

/**
 * The type argument ties the inherited apiService to HttpService, which is what lets every method
 * below call its endpoints by name.
 */
class HttpReposity : BaseReposity<HttpService>() {

    /**
     * No argument is checked or trimmed, so empty strings reach the service as they are, and the
     * response comes back as a raw String for the caller to parse.
     */
    fun getConfig(
        app_key: String,
        model_name: String,
        logic: String,
        where: String
    ): Observable<String> {
        // The service call sits inside a lambda instead of being made here, so SimpleDataSource
        // decides when, and whether, the request runs.
        return SimpleDataSource(
            remoteApi = {
                apiService.getConfig(app_key, model_name, logic, where)
            }
        ).startFetchData()
    }

    fun getUserInfo(
        app_key: String,
        model_name: String,
        logic: String,
        where: String
    ): Observable<String> {
        return SimpleDataSource(
            remoteApi = {
                apiService.getUserInfo(app_key, model_name, logic, where)
            }
        ).startFetchData()
    }

    /**
     * The only method that takes no arguments. Like getAliPayOrder and activeVip, it returns a
     * typed CommonBean instead of a raw String.
     */
    fun getTime(): Observable<CommonBean<ServiceTimeBean>> {
        // The type argument is written out here, while the other methods let Kotlin infer it from
        // their declared return type.
        return SimpleDataSource<CommonBean<ServiceTimeBean>>(
            remoteApi = {
                apiService.getTime()
            }
        ).startFetchData()
    }

    /**
     * Takes the same arguments as addDataItem plus check_field, which is forwarded in third
     * position.
     */
    fun addDataItemCheck(
        app_key: String,
        model_name: String,
        check_field: String,
        data: String
    ): Observable<String> {
        return SimpleDataSource(
            remoteApi = {
                apiService.addDataItemCheck(app_key, model_name, check_field, data)
            }
        ).startFetchData()
    }

    fun addDataItem(app_key: String, model_name: String, data: String): Observable<String> {
        return SimpleDataSource(
            remoteApi = {
                apiService.addDataItem(app_key, model_name, data)
            }
        ).startFetchData()
    }

    /**
     * Kotlin picks between the two getData overloads by argument count: eight arguments reach this
     * one with order, and seven reach the next one, which sends no order.
     */
    fun getData(
        app_key: String,
        model_name: String,
        logic: String,
        page: String,
        perpage: String,
        is_real_total: String,
        where: String,
        order: String
    ): Observable<String> {
        return SimpleDataSource(
            remoteApi = {
                apiService.getData(
                    app_key,
                    model_name,
                    logic,
                    page,
                    perpage,
                    is_real_total,
                    where,
                    order
                )
            }
        ).startFetchData()
    }

    fun getData(
        app_key: String,
        model_name: String,
        logic: String,
        page: String,
        perpage: String,
        is_real_total: String,
        where: String
    ): Observable<String> {
        return SimpleDataSource(
            remoteApi = {
                apiService.getData(
                    app_key,
                    model_name,
                    logic,
                    page,
                    perpage,
                    is_real_total,
                    where
                )
            }
        ).startFetchData()
    }

    /**
     * The record is named only by the id string, and no check is made that it is non-empty.
     */
    fun delete(app_key: String, model_name: String, id: String): Observable<String> {
        return SimpleDataSource(
            remoteApi = {
                apiService.delete(app_key, model_name, id)
            }
        ).startFetchData()
    }


    fun changeNumber(
        app_key: String,
        model_name: String,
        logic: String,
        change_field: String,
        change_value: String,
        where: String,
        try_add_data: String,
    ): Observable<String> {
        return SimpleDataSource(
            remoteApi = {
                apiService.changeNumber(
                    app_key,
                    model_name,
                    logic,
                    change_field,
                    change_value,
                    where,
                    try_add_data
                )
            }
        ).startFetchData()
    }

    /**
     * Unlike most methods here, it sends no app_key or model_name, only the two values it
     * receives.
     */
    fun search(content: String, jokeType: String): Observable<String> {
        return SimpleDataSource(
            remoteApi = {
                apiService.search(content, jokeType)
            }
        ).startFetchData()
    }

    /**
     * Parameters are forwarded in their declared order, which puts app_key fourth rather than
     * first as in addDataItem. Callers must follow this order, since every argument is a String
     * and the compiler cannot catch a swap.
     */
    fun addDataPost(
        s: String,
        model_name: String,
        check_field: String,
        app_key: String,
        datas: String
    ): Observable<String> {
        return SimpleDataSource(
            remoteApi = {
                apiService.addDataPost(
                    s,
                    model_name,
                    check_field,
                    app_key,
                    datas
                )
            }
        ).startFetchData()
    }

    fun freeRandOne(
        app_key: String,
        model_name: String,
        logic: String,
        return_data: String,
        where: String
    ): Observable<String> {
        return SimpleDataSource(
            remoteApi = {
                apiService.freeRandOne(app_key, model_name, logic, return_data, where)
            }
        ).startFetchData()
    }

    fun freeUpdate(
        app_key: String,
        model_name: String,
        logic: String,
        data: String,
        where: String
    ): Observable<String> {
        return SimpleDataSource(
            remoteApi = {
                apiService.freeUpdate(app_key, model_name, logic, data, where)
            }
        ).startFetchData()
    }

    /**
     * type and signCode stay Int all the way to the service, and the order comes back wrapped in
     * CommonBean<String>.
     */
    fun getAliPayOrder(
        type: Int,
        name: String,
        signCode: Int,
        time: String
    ): Observable<CommonBean<String>> {
        return SimpleDataSource(
            remoteApi = {
                apiService.getAliPayOrder(type, name, signCode, time)
            }
        ).startFetchData()
    }

    /**
     * Both values go to the service unchanged, and the result is a CommonBean<String>, as with
     * getAliPayOrder.
     */
    fun activeVip(uuid: String, code: String): Observable<CommonBean<String>> {
        return SimpleDataSource(
            remoteApi = {
                apiService.activeVip(uuid, code)
            }
        ).startFetchData()

    }


}
