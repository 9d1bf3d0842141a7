package com.example.basebean.bean

/**
 * One application to join the user's guild, shown as a row of the apply list.
 */
class ApplyMemberModel {
    var nickname: String = ""
    var avatar: String = ""
    var level: Int = 0
}
