package com.galmeto.base.bean.common

/**
 * The live API's answer: code (CODE_OK when it went through), message, and the data.
 */
open class CommonParseModel<T> {
    var code: Int = 0
    var message: String = ""
    var data: T? = null
}
