package com.galmeto.base.bean

/**
 * A page of the user's blacklist; inx and seq are the cursor for the next page.
 */
class BlackListModel {
    var inx: Int = 0
    var seq: Long = 0
    var list: List<ListBean>? = null

    class ListBean {
        var uid: String = ""
        var avatar: String = ""
        var nickname: String = ""
    }
}
