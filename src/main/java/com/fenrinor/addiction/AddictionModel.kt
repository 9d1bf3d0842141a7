package com.fenrinor.addiction

/**
 * The user's anti-addiction status: is_auth "1" once the real-name check passed, is_new "1" while
 * nothing was submitted, send_coin the reward for passing. uid is the user it was fetched for.
 */
class AddictionModel {
    var is_auth: String? = null
    var is_new: String? = null
    var send_coin: String? = null
    var uid: String? = null
}
