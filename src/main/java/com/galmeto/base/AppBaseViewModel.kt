/*
 * Parses a JSON response with fastjson into XiaobaiBean or XiaobaiListBean and reduces it to a
 * status code. An empty response gives -1. When the outer ret is 200, the inner err_code is
 * reported; otherwise ret itself is reported.
 */
package com.galmeto.base

import android.app.Application
import android.os.Bundle
import android.text.TextUtils

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.quararen.frame.mvvm.architecture.BaseViewModel
import com.galmeto.base.bean.XiaobaiBean
import com.galmeto.base.bean.XiaobaiListBean

open class AppBaseViewModel(application: Application, data: Bundle?) : BaseViewModel(application, data) {

    /**
     * 小白数据正确性校验
     * @return code==-1,转换错误，
     */
    fun checkXiaobai(response: String): Int {
        if (TextUtils.isEmpty(response)) {
            return -1
        }
        // A parse failure also returns -1, so callers cannot tell it apart from an empty response.
        val bean = try {
            JSON.parseObject(response, XiaobaiBean::class.java)
        } catch (e: Exception) {
            return -1
        }
        // For example, ret 200 with err_code 3 returns 3, and ret 500 returns 500.
        if (bean.ret == 200) {
            return bean.data.err_code
        }
        return bean.ret

    }

    fun checkXiaobaiObject(response: String): Pair<Int, String> {
        if (TextUtils.isEmpty(response)) {
            return Pair(-1, "")
        }
        // There is no try block here, so a parse exception reaches the caller.
        val bean = JSON.parseObject(response, XiaobaiBean::class.java)
        if (bean.ret == 200) {
            return Pair(bean.data.err_code, bean.data.data)
        }
        return Pair(bean.ret, "")

    }


    fun <T> checkXiaobaiList(response: String, clazz: Class<T>): Pair<Int, List<T>> {
        if (TextUtils.isEmpty(response)) {
            return Pair(-1, emptyList())
        }
        // The anonymous TypeReference subclass, given clazz, lets fastjson resolve T inside
        // XiaobaiListBean<T> at runtime.
        val bean = JSON.parseObject(response, object : TypeReference<XiaobaiListBean<T>>(clazz) {
        })

        if (bean.ret == 200) {
            return Pair(bean.data.err_code, bean.data.list)
        }
        return Pair(bean.ret, emptyList())

    }

    /**
     * Returns the whole bean without checking ret, and gives null only for an empty response.
     */
    fun <T> checkXiaobaiList2(response: String, clazz: Class<T>): XiaobaiListBean<T>? {
        if (TextUtils.isEmpty(response)) {
            return null
        }
        val bean = JSON.parseObject(response, object : TypeReference<XiaobaiListBean<T>>(clazz) {
        })
        return bean
    }

}
