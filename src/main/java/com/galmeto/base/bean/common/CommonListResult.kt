package com.galmeto.base.bean.common

/**
 * The live API's answer for a list: the page in data, countNum rows in all, npi the next page's
 * index.
 */
open class CommonListResult<T> {
    var code: Int = 0
    var message: String = ""
    var data: List<T>? = null
    var countNum: Int = 0
    var npi: String? = null
}
