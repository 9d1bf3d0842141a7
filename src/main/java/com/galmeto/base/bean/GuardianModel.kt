package com.galmeto.base.bean

/**
 * One row of a room's fans ranking.
 */
class GuardianModel {
    var avatar: String = ""
    var nickname: String = ""
    var level: Int = 0
    var numval: String = ""
}
