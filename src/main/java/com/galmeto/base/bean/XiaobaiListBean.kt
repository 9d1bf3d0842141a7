package com.galmeto.base.bean

/**
 * Answer of the table store for a page of rows.
 */
class XiaobaiListBean<T> {
    var ret: Int = 0
    var msg: String? = null
    var data: Data<T> = Data()

    class Data<T> {
        var err_code: Int = 0
        var err_msg: String? = null
        var total: Int = 0
        var page: Int = 0
        var perpage: Int = 0
        var list: List<T> = emptyList()
    }
}
