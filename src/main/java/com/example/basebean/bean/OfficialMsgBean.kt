package com.example.basebean.bean

/**
 * One official notice: its title, when it was sent (init_time, in seconds), and where tapping it
 * leads (new_jump, an app or web address, before href, a web page).
 */
class OfficialMsgBean {
    var title: String = ""
    var init_time: Long = 0
    var new_jump: String = ""
    var href: String = ""
}
