package com.galmeto.base.bean

/**
 * The user's level: lev, the experience held (exp) and the experience still needed (nextexp).
 */
class UserLevelModel {
    var lev: Int = 0
    var exp: Int = 0
    var nextexp: Int = 0
}
