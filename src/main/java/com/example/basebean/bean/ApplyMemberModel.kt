package com.example.basebean.bean

/**
 * One application to join the user's guild, shown as a row of the apply list: the applicant (uid),
 * the guild (organize_id) and the application's log id, which answering it names.
 */
class ApplyMemberModel {
    var nickname: String = ""
    var avatar: String = ""
    var level: Int = 0
    var uid: Int = 0
    var organize_id: String = ""
    var invited_log_id: String = ""
}
