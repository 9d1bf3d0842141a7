package com.galmeto.base.bean

/**
 * A room manager or managed member; join_time is in seconds.
 */
class ManagerModel {
    var uid: String = ""
    var avatar: String = ""
    var nickname: String = ""
    var join_time: String = "0"
}
