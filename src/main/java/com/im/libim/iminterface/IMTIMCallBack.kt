package com.im.libim.iminterface

/**
 * IM 登录结果回调，IMMiddleInterface.registTCLoginCallback 注册
 */
interface IMTIMCallBack {
    fun success()

    fun onError(code: Int, desc: String)
}
