package com.example.basebean.bean

/**
 * A user row of the table store's user table; registration fills it and login reads it back.
 */
class UserInfoSubBean {
    var userId: String = ""
    var psword: String? = null
    var nickName: String = ""
    var avatar: String? = null
    var sex: String? = null
    var birthday: String? = null
    var height: String? = null
    var weight: String? = null
    var address: String? = null
    var mailbox: String? = null
    var myTag: String? = null
    var currState: String? = null
    var preference: String? = null
    var lookFor: String? = null
    var sign: String? = null
    var aboutMe: String? = null
    var hotValue: String? = null
    var timeCount: String? = null
    var registerTime: String? = null
    var channal: String? = null
    var userType: Int = 0
    var levelSub: Int = 0
    var isInMeet: Int = 0
    var deleteAccount: Int = 0
}
