package com.galmeto.base.bean

/**
 * One row of the book_source table.
 */
class SourceBookBean {
    var id: Int = 0
    var avatar: String? = null
    var nickname: String? = null
    var cover: String? = null
    var content: String? = null
}
