package com.galmeto.base.bean

/**
 * Answer of the table store for one row: ret 200 when the call went through, then data.err_code
 * (0 = found or done) and the row as JSON text in data.data.
 */
class XiaobaiBean {
    var ret: Int = 0
    var msg: String? = null
    var data: Data = Data()

    class Data {
        var err_code: Int = 0
        var err_msg: String? = null
        var data: String = ""
    }
}
